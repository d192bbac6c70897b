/*
 * Shows the remote_service_binding layout and reports resume and pause to Session. The back key
 * finishes the activity; other keys return false without calling super, so they are not handled.
 */
package com.spring.mangopdk;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;

import com.zxinsight.Session;

public class DetailActivity extends Activity{

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.remote_service_binding);
	}
	
	
	@Override
	public void onResume(){
		super.onResume();
		Session.onResume(this);
	}
	
	@Override
	public void onPause(){
		super.onPause();
		Session.onPause(this);
	}
	
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			 finish();
			 return true;
		}
		return false;
	}

	
}
