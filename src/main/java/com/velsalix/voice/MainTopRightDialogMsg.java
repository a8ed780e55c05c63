/*
 * Shows the message layout and closes on any touch the activity itself receives, which consumes
 * that touch.
 */
package com.velsalix.voice;

import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.TextView;

public class MainTopRightDialogMsg extends Activity {
	private  TextView textviewbaojingmsg;
		@Override
	    protected void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        setContentView(R.layout.main_top_right_dialogmsg);
	        
	        textviewbaojingmsg = (TextView) findViewById(R.id.textViewbaojingmsg);
	       
	    }
		@Override
		public boolean onTouchEvent(MotionEvent event) {  
		    finish();  
		    return true;  
		}  
}
