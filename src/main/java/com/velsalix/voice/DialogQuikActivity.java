/*
 * Shows the dialog_quik layout as a screen that closes on any touch not handled by one of its
 * views, or through the btn_back click handler.
 */
package com.velsalix.voice;

import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

//*****************************************************************************
//对话框界面
//*****************************************************************************
public class DialogQuikActivity extends Activity{  
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
          super.onCreate(savedInstanceState);
          // The layout is set before any touch can arrive.
          setContentView(R.layout.dialog_quik);
    }  
    //*****************************************************************************
    //OnTouch事件
    //*****************************************************************************
    @Override
    public boolean onTouchEvent(MotionEvent event) {
    	// onTouchEvent only receives touches that no child view consumed, so taps outside the
    	// buttons close the screen. Returning true consumes the event.
    	this.finish();
    	return true;
    }
    //*****************************************************************************
  	//对话框关闭
  	//*****************************************************************************
    public void btn_back(View v) {
          this.finish();
    }
}
