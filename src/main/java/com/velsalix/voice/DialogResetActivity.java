/*
 * Shows the dialog_reset layout as a screen that closes on any touch not handled by one of its
 * views, or through the btn_Yes click handler.
 */
package com.velsalix.voice;

import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

//*****************************************************************************
//对话框界面
//*****************************************************************************
public class DialogResetActivity extends Activity{  
    @Override
    public void onCreate(Bundle savedInstanceState) {
          super.onCreate(savedInstanceState);
          setContentView(R.layout.dialog_reset);
    } 
    //*****************************************************************************
    //OnTouch事件
    //*****************************************************************************
    @Override
    public boolean onTouchEvent(MotionEvent event) {
    	// Only touches that no child view consumed reach here; returning true consumes them after
    	// closing.
    	this.finish();
    	return true;
    }
    //*****************************************************************************
  	//确认并关闭对话框
  	//*****************************************************************************
    public void btn_Yes(View v) {
          // Confirming only closes the screen; nothing else is done here.
          this.finish();
    }
}
