package com.spring.mangopdk;

public final class R {
	public static final class layout {
		public static final int alipay_title_320_480 = 0x7f030000;
		public static final int pay_external = 0x7f030001;
		public static final int pay_main = 0x7f030002;
		public static final int remote_service_binding = 0x7f030003;
	}

	public static final class id {
		public static final int fragment = 0x7f060007;
		public static final int pay = 0x7f060005;
		public static final int h5pay = 0x7f060006;

		public static final int AlipayTitle = 0x7f060000;
		public static final int AlipayTitleIcon = 0x7f060001;
		public static final int AlipayTitleItemName = 0x7f060002;
		public static final int product_subject = 0x7f060003;
		public static final int product_price = 0x7f060004;
		public static final int ProductListView = 0x7f060008;
	}

	public static final class drawable {
		public static final int icon = 0x7f020002;
		public static final int info = 0x7f020003;
		public static final int infoicon = 0x7f020004;
		public static final int line = 0x7f020005;
		public static final int line3 = 0x7f020006;
		public static final int msp_demo_title = 0x7f020007;
		public static final int msp_demo_title_bg = 0x7f020008;
		public static final int msp_icon = 0x7f020009;
		public static final int title_bg = 0x7f02000a;
		public static final int title_logo = 0x7f02000b;
		public static final int app_banner = 0x7f020000;
		public static final int app_icon = 0x7f020001;
	}

	public static final class color {
		public static final int AppBackgroundColor = 0x7f040000;
		
		public static final int TextColorBlack = 0x7f040001;
		public static final int TextColorWhite = 0x7f040002;
		public static final int TextColorBlue = 0x7f040003;
		public static final int TextColorGray = 0x7f040004;
		public static final int TextColorRed = 0x7f040005;
		
		public static final int BgColor = 0x7f040006;
	}


	public static final class string {
		public static final int app_name = 0x7f050000;
	}

	public static final class attr {

	}
}
