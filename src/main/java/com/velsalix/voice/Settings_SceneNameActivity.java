/*
 * Shows a settings list of 40 scene rows, each labelled with a name read from the shared static
 * table WifiUiMsg.DeviceName, and turns a tap or long press on a row into an index into that
 * table. onCreate looks up the rows and their labels once, gathers them into two arrays in
 * matching order, and registers this activity as the click and long-click listener on every row.
 * onResume rewrites all labels from the table each time the screen becomes visible, so names
 * changed while another screen was on top show up on return. A tap stores the scene's device slot
 * and event slot in WifiUiMsg before starting Settings_DeviceNameActivity; a long press stores
 * only the device slot before starting Settings_SceneTriggerActivity.
 */
package com.velsalix.voice;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class Settings_SceneNameActivity extends Activity implements View.OnLongClickListener,View.OnClickListener {
	/**
	 * One label per scene row, filled in onCreate from the layout; these fields are only used to
	 * load TextViewBuf, which the rest of the class works through.
	 */
	private TextView textviewScene1             =null;
	private TextView textviewScene2             =null;
	private TextView textviewScene3             =null;
	private TextView textviewScene4             =null;
	private TextView textviewScene5             =null;
	private TextView textviewScene6             =null;
	private TextView textviewScene7             =null;
	private TextView textviewScene8             =null;
	private TextView textviewScene9             =null;
	private TextView textviewScene10            =null;
	private TextView textviewScene11            =null;
	private TextView textviewScene12            =null;
	private TextView textviewScene13            =null;
	private TextView textviewScene14            =null;
	private TextView textviewScene15            =null;
	private TextView textviewScene16            =null;
	private TextView textviewScene17            =null;
	private TextView textviewScene18            =null;
	private TextView textviewScene19            =null;
	private TextView textviewScene20            =null;
	private TextView textviewScene21            =null;
	private TextView textviewScene22            =null;
	private TextView textviewScene23            =null;
	private TextView textviewScene24            =null;
	private TextView textviewScene25            =null;
	private TextView textviewScene26            =null;
	private TextView textviewScene27            =null;
	private TextView textviewScene28            =null;
	private TextView textviewScene29            =null;
	private TextView textviewScene30            =null;
	private TextView textviewScene31            =null;
	private TextView textviewScene32            =null;
	private TextView textviewScene33            =null;
	private TextView textviewScene34            =null;
	private TextView textviewScene35            =null;
	private TextView textviewScene36            =null;
	private TextView textviewScene37            =null;
	private TextView textviewScene38            =null;
	private TextView textviewScene39            =null;
	private TextView textviewScene40            =null;
	/**
	 * Labels indexed by scene position 0 to 39, in the same order as RelativeLayoutBuf, so index i
	 * in both arrays means the same row and the same name-table slot.
	 */
	private TextView[] TextViewBuf              =null;
	
	/**
	 * One clickable container per scene row; each is looked up once in onCreate and then reached
	 * only through RelativeLayoutBuf.
	 */
	private RelativeLayout relativelayoutScene1             =null;
	private RelativeLayout relativelayoutScene2             =null;
	private RelativeLayout relativelayoutScene3             =null;
	private RelativeLayout relativelayoutScene4             =null;
	private RelativeLayout relativelayoutScene5             =null;
	private RelativeLayout relativelayoutScene6             =null;
	private RelativeLayout relativelayoutScene7             =null;
	private RelativeLayout relativelayoutScene8             =null;
	private RelativeLayout relativelayoutScene9             =null;
	private RelativeLayout relativelayoutScene10            =null;
	private RelativeLayout relativelayoutScene11            =null;
	private RelativeLayout relativelayoutScene12            =null;
	private RelativeLayout relativelayoutScene13            =null;
	private RelativeLayout relativelayoutScene14            =null;
	private RelativeLayout relativelayoutScene15            =null;
	private RelativeLayout relativelayoutScene16            =null;
	private RelativeLayout relativelayoutScene17            =null;
	private RelativeLayout relativelayoutScene18            =null;
	private RelativeLayout relativelayoutScene19            =null;
	private RelativeLayout relativelayoutScene20            =null;
	private RelativeLayout relativelayoutScene21            =null;
	private RelativeLayout relativelayoutScene22            =null;
	private RelativeLayout relativelayoutScene23            =null;
	private RelativeLayout relativelayoutScene24            =null;
	private RelativeLayout relativelayoutScene25            =null;
	private RelativeLayout relativelayoutScene26            =null;
	private RelativeLayout relativelayoutScene27            =null;
	private RelativeLayout relativelayoutScene28            =null;
	private RelativeLayout relativelayoutScene29            =null;
	private RelativeLayout relativelayoutScene30            =null;
	private RelativeLayout relativelayoutScene31            =null;
	private RelativeLayout relativelayoutScene32            =null;
	private RelativeLayout relativelayoutScene33            =null;
	private RelativeLayout relativelayoutScene34            =null;
	private RelativeLayout relativelayoutScene35            =null;
	private RelativeLayout relativelayoutScene36            =null;
	private RelativeLayout relativelayoutScene37            =null;
	private RelativeLayout relativelayoutScene38            =null;
	private RelativeLayout relativelayoutScene39            =null;
	private RelativeLayout relativelayoutScene40            =null;
	/**
	 * Rows indexed by scene position; onClick and onLongClick search this array to turn the
	 * clicked View back into a scene index.
	 */
	private RelativeLayout[] RelativeLayoutBuf              =null;

	/**
	 * Runs on first display and on every return from another screen, so the labels always reflect
	 * the current contents of WifiUiMsg.DeviceName.
	 */
	@Override
	protected void onResume(){
		//前4个场景与其余场景在名称表中的位置不同
		for(int i=0;i<WifiUiMsg.SceneMax;i++){
			// Worked mapping: scene positions 0 to 3 read slots 32 to 35, and the same i+32 rule
			// is used by onClick and onLongClick.
			if(i<4){
				TextViewBuf[i].setText(WifiUiMsg.DeviceName[i+32]);
			}else{
				// Scene positions 4 to 39 read slots 295 to 330, e.g. the fifth row (i=4) reads
				// slot 295 and the last row (i=39) reads slot 330.
				TextViewBuf[i].setText(WifiUiMsg.DeviceName[i+291]);
			}
		}
		super.onResume();
	}
	
	/**
	 * Plays the reverse of the opening animation when the screen closes; overridePendingTransition
	 * is called right after super.finish so it applies to this exit.
	 */
	@Override
	public void finish(){
		super.finish();
        overridePendingTransition(R.anim.in_from_left,R.anim.out_from_right);
	}
	
	/**
	 * Builds the row and label arrays and wires up the listeners; onResume depends on TextViewBuf
	 * being filled here, since it runs after onCreate.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		// The layout has to be inflated before any findViewById call below, otherwise every lookup
		// would return null.
		this.setContentView(R.layout.settings_scenename);
	    // Slides this screen in from the right; finish uses the matching left-going pair when it
	    // closes.
	    overridePendingTransition(R.anim.in_from_right,R.anim.out_from_left);
	    
		//控件 初始化
		textviewScene1  =(TextView)this.findViewById(R.id.textviewScene1 );
		textviewScene2  =(TextView)this.findViewById(R.id.textviewScene2 );
		textviewScene3  =(TextView)this.findViewById(R.id.textviewScene3 );
		textviewScene4  =(TextView)this.findViewById(R.id.textviewScene4 );
		textviewScene5  =(TextView)this.findViewById(R.id.textviewScene5 );
		textviewScene6  =(TextView)this.findViewById(R.id.textviewScene6 );
		textviewScene7  =(TextView)this.findViewById(R.id.textviewScene7 );
		textviewScene8  =(TextView)this.findViewById(R.id.textviewScene8 );
		textviewScene9  =(TextView)this.findViewById(R.id.textviewScene9 );
		textviewScene10 =(TextView)this.findViewById(R.id.textviewScene10);
		textviewScene11 =(TextView)this.findViewById(R.id.textviewScene11);
		textviewScene12 =(TextView)this.findViewById(R.id.textviewScene12);
		textviewScene13 =(TextView)this.findViewById(R.id.textviewScene13);
		textviewScene14 =(TextView)this.findViewById(R.id.textviewScene14);
		textviewScene15 =(TextView)this.findViewById(R.id.textviewScene15);
		textviewScene16 =(TextView)this.findViewById(R.id.textviewScene16);
		textviewScene17 =(TextView)this.findViewById(R.id.textviewScene17);
		textviewScene18 =(TextView)this.findViewById(R.id.textviewScene18);
		textviewScene19 =(TextView)this.findViewById(R.id.textviewScene19);
		textviewScene20 =(TextView)this.findViewById(R.id.textviewScene20);
		textviewScene21 =(TextView)this.findViewById(R.id.textviewScene21);
		textviewScene22 =(TextView)this.findViewById(R.id.textviewScene22);
		textviewScene23 =(TextView)this.findViewById(R.id.textviewScene23);
		textviewScene24 =(TextView)this.findViewById(R.id.textviewScene24);
		textviewScene25 =(TextView)this.findViewById(R.id.textviewScene25);
		textviewScene26 =(TextView)this.findViewById(R.id.textviewScene26);
		textviewScene27 =(TextView)this.findViewById(R.id.textviewScene27);
		textviewScene28 =(TextView)this.findViewById(R.id.textviewScene28);
		textviewScene29 =(TextView)this.findViewById(R.id.textviewScene29);
		textviewScene30 =(TextView)this.findViewById(R.id.textviewScene30);
		textviewScene31 =(TextView)this.findViewById(R.id.textviewScene31);
		textviewScene32 =(TextView)this.findViewById(R.id.textviewScene32);
		textviewScene33 =(TextView)this.findViewById(R.id.textviewScene33);
		textviewScene34 =(TextView)this.findViewById(R.id.textviewScene34);
		textviewScene35 =(TextView)this.findViewById(R.id.textviewScene35);
		textviewScene36 =(TextView)this.findViewById(R.id.textviewScene36);
		textviewScene37 =(TextView)this.findViewById(R.id.textviewScene37);
		textviewScene38 =(TextView)this.findViewById(R.id.textviewScene38);
		textviewScene39 =(TextView)this.findViewById(R.id.textviewScene39);
		textviewScene40 =(TextView)this.findViewById(R.id.textviewScene40);

		// The row containers are what take clicks; the labels above only display names.
		relativelayoutScene1            =(RelativeLayout)this.findViewById(R.id.relativelayoutScene1 );
		relativelayoutScene2            =(RelativeLayout)this.findViewById(R.id.relativelayoutScene2 );
		relativelayoutScene3            =(RelativeLayout)this.findViewById(R.id.relativelayoutScene3 );
		relativelayoutScene4            =(RelativeLayout)this.findViewById(R.id.relativelayoutScene4 );
		relativelayoutScene5            =(RelativeLayout)this.findViewById(R.id.relativelayoutScene5 );
		relativelayoutScene6            =(RelativeLayout)this.findViewById(R.id.relativelayoutScene6 );
		relativelayoutScene7            =(RelativeLayout)this.findViewById(R.id.relativelayoutScene7 );
		relativelayoutScene8            =(RelativeLayout)this.findViewById(R.id.relativelayoutScene8 );
		relativelayoutScene9            =(RelativeLayout)this.findViewById(R.id.relativelayoutScene9 );
		relativelayoutScene10           =(RelativeLayout)this.findViewById(R.id.relativelayoutScene10);
		relativelayoutScene11           =(RelativeLayout)this.findViewById(R.id.relativelayoutScene11);
		relativelayoutScene12           =(RelativeLayout)this.findViewById(R.id.relativelayoutScene12);
		relativelayoutScene13           =(RelativeLayout)this.findViewById(R.id.relativelayoutScene13);
		relativelayoutScene14           =(RelativeLayout)this.findViewById(R.id.relativelayoutScene14);
		relativelayoutScene15           =(RelativeLayout)this.findViewById(R.id.relativelayoutScene15);
		relativelayoutScene16           =(RelativeLayout)this.findViewById(R.id.relativelayoutScene16);
		relativelayoutScene17           =(RelativeLayout)this.findViewById(R.id.relativelayoutScene17);
		relativelayoutScene18           =(RelativeLayout)this.findViewById(R.id.relativelayoutScene18);
		relativelayoutScene19           =(RelativeLayout)this.findViewById(R.id.relativelayoutScene19);
		relativelayoutScene20           =(RelativeLayout)this.findViewById(R.id.relativelayoutScene20);
		relativelayoutScene21           =(RelativeLayout)this.findViewById(R.id.relativelayoutScene21);
		relativelayoutScene22           =(RelativeLayout)this.findViewById(R.id.relativelayoutScene22);
		relativelayoutScene23           =(RelativeLayout)this.findViewById(R.id.relativelayoutScene23);
		relativelayoutScene24           =(RelativeLayout)this.findViewById(R.id.relativelayoutScene24);
		relativelayoutScene25           =(RelativeLayout)this.findViewById(R.id.relativelayoutScene25);
		relativelayoutScene26           =(RelativeLayout)this.findViewById(R.id.relativelayoutScene26);
		relativelayoutScene27           =(RelativeLayout)this.findViewById(R.id.relativelayoutScene27);
		relativelayoutScene28           =(RelativeLayout)this.findViewById(R.id.relativelayoutScene28);
		relativelayoutScene29           =(RelativeLayout)this.findViewById(R.id.relativelayoutScene29);
		relativelayoutScene30           =(RelativeLayout)this.findViewById(R.id.relativelayoutScene30);
		relativelayoutScene31           =(RelativeLayout)this.findViewById(R.id.relativelayoutScene31);
		relativelayoutScene32           =(RelativeLayout)this.findViewById(R.id.relativelayoutScene32);
		relativelayoutScene33           =(RelativeLayout)this.findViewById(R.id.relativelayoutScene33);
		relativelayoutScene34           =(RelativeLayout)this.findViewById(R.id.relativelayoutScene34);
		relativelayoutScene35           =(RelativeLayout)this.findViewById(R.id.relativelayoutScene35);
		relativelayoutScene36           =(RelativeLayout)this.findViewById(R.id.relativelayoutScene36);
		relativelayoutScene37           =(RelativeLayout)this.findViewById(R.id.relativelayoutScene37);
		relativelayoutScene38           =(RelativeLayout)this.findViewById(R.id.relativelayoutScene38);
		relativelayoutScene39           =(RelativeLayout)this.findViewById(R.id.relativelayoutScene39);
		relativelayoutScene40           =(RelativeLayout)this.findViewById(R.id.relativelayoutScene40);

		// Entries 0 through 39 are filled one by one below, matching the 40 rows in the layout,
		// while the loops in this class walk WifiUiMsg.SceneMax entries.
		TextViewBuf =new TextView[WifiUiMsg.SceneMax];
		TextViewBuf[0]  =textviewScene1 ;
		TextViewBuf[1]  =textviewScene2 ;
		TextViewBuf[2]  =textviewScene3 ;
		TextViewBuf[3]  =textviewScene4 ;
		TextViewBuf[4]  =textviewScene5 ;
		TextViewBuf[5]  =textviewScene6 ;
		TextViewBuf[6]  =textviewScene7 ;
		TextViewBuf[7]  =textviewScene8 ;
		TextViewBuf[8]  =textviewScene9 ;
		TextViewBuf[9]  =textviewScene10;
		TextViewBuf[10] =textviewScene11;
		TextViewBuf[11] =textviewScene12;
		TextViewBuf[12] =textviewScene13;
		TextViewBuf[13] =textviewScene14;
		TextViewBuf[14] =textviewScene15;
		TextViewBuf[15] =textviewScene16;
		TextViewBuf[16] =textviewScene17;
		TextViewBuf[17] =textviewScene18;
		TextViewBuf[18] =textviewScene19;
		TextViewBuf[19] =textviewScene20;
		TextViewBuf[20] =textviewScene21;
		TextViewBuf[21] =textviewScene22;
		TextViewBuf[22] =textviewScene23;
		TextViewBuf[23] =textviewScene24;
		TextViewBuf[24] =textviewScene25;
		TextViewBuf[25] =textviewScene26;
		TextViewBuf[26] =textviewScene27;
		TextViewBuf[27] =textviewScene28;
		TextViewBuf[28] =textviewScene29;
		TextViewBuf[29] =textviewScene30;
		TextViewBuf[30] =textviewScene31;
		TextViewBuf[31] =textviewScene32;
		TextViewBuf[32] =textviewScene33;
		TextViewBuf[33] =textviewScene34;
		TextViewBuf[34] =textviewScene35;
		TextViewBuf[35] =textviewScene36;
		TextViewBuf[36] =textviewScene37;
		TextViewBuf[37] =textviewScene38;
		TextViewBuf[38] =textviewScene39;
		TextViewBuf[39] =textviewScene40;

		// Built in the same order as TextViewBuf so a row found here by position lines up with its
		// label and name-table slot.
		RelativeLayoutBuf =new RelativeLayout[WifiUiMsg.SceneMax];
		RelativeLayoutBuf[0]  =relativelayoutScene1 ;
		RelativeLayoutBuf[1]  =relativelayoutScene2 ;
		RelativeLayoutBuf[2]  =relativelayoutScene3 ;
		RelativeLayoutBuf[3]  =relativelayoutScene4 ;
		RelativeLayoutBuf[4]  =relativelayoutScene5 ;
		RelativeLayoutBuf[5]  =relativelayoutScene6 ;
		RelativeLayoutBuf[6]  =relativelayoutScene7 ;
		RelativeLayoutBuf[7]  =relativelayoutScene8 ;
		RelativeLayoutBuf[8]  =relativelayoutScene9 ;
		RelativeLayoutBuf[9]  =relativelayoutScene10;
		RelativeLayoutBuf[10] =relativelayoutScene11;
		RelativeLayoutBuf[11] =relativelayoutScene12;
		RelativeLayoutBuf[12] =relativelayoutScene13;
		RelativeLayoutBuf[13] =relativelayoutScene14;
		RelativeLayoutBuf[14] =relativelayoutScene15;
		RelativeLayoutBuf[15] =relativelayoutScene16;
		RelativeLayoutBuf[16] =relativelayoutScene17;
		RelativeLayoutBuf[17] =relativelayoutScene18;
		RelativeLayoutBuf[18] =relativelayoutScene19;
		RelativeLayoutBuf[19] =relativelayoutScene20;
		RelativeLayoutBuf[20] =relativelayoutScene21;
		RelativeLayoutBuf[21] =relativelayoutScene22;
		RelativeLayoutBuf[22] =relativelayoutScene23;
		RelativeLayoutBuf[23] =relativelayoutScene24;
		RelativeLayoutBuf[24] =relativelayoutScene25;
		RelativeLayoutBuf[25] =relativelayoutScene26;
		RelativeLayoutBuf[26] =relativelayoutScene27;
		RelativeLayoutBuf[27] =relativelayoutScene28;
		RelativeLayoutBuf[28] =relativelayoutScene29;
		RelativeLayoutBuf[29] =relativelayoutScene30;
		RelativeLayoutBuf[30] =relativelayoutScene31;
		RelativeLayoutBuf[31] =relativelayoutScene32;
		RelativeLayoutBuf[32] =relativelayoutScene33;
		RelativeLayoutBuf[33] =relativelayoutScene34;
		RelativeLayoutBuf[34] =relativelayoutScene35;
		RelativeLayoutBuf[35] =relativelayoutScene36;
		RelativeLayoutBuf[36] =relativelayoutScene37;
		RelativeLayoutBuf[37] =relativelayoutScene38;
		RelativeLayoutBuf[38] =relativelayoutScene39;
		RelativeLayoutBuf[39] =relativelayoutScene40;

		// Only these rows get the listeners, so every View that reaches onClick or onLongClick is
		// one of them.
		for(int i=0;i<WifiUiMsg.SceneMax;i++){
			RelativeLayoutBuf[i].setOnLongClickListener(this);
			RelativeLayoutBuf[i].setOnClickListener(this);
		}
	}

	/**
	 * Opens the rename screen for the tapped scene after recording which name-table slot and event
	 * slot it uses.
	 */
	@Override
	public void onClick(View v) {

		// The row's position is found by comparing view ids rather than references, taking the
		// first row in the array whose id matches.
		int id =0;
		for(int i=0;i<WifiUiMsg.SceneMax;i++)
		{
			if(v.getId()==RelativeLayoutBuf[i].getId())
			{
				id =i;
				break;
			}
		}

		// Same split as onResume: the first four scenes sit at slots 32 to 35, and their event
		// slots start at 62, so the third row (id=2) gives DeviceIndex 34 and EventIndex 64.
		if(id<4){
			WifiUiMsg.DeviceIndex =id+32;
			WifiUiMsg.EventIndex  =id+62;
		}
		else{
			WifiUiMsg.DeviceIndex =id+291;
			// For the remaining scenes the event slots continue from 525, e.g. id=4 gives
			// DeviceIndex 295 and EventIndex 525, and the last row (id=39) gives 330 and 560.
			WifiUiMsg.EventIndex  =id+525-4;
		}

		// Both WifiUiMsg fields are written above before this start, so they are already set when
		// the next screen is launched.
		Intent Settings_DeviceNameActivityIntent = new Intent(this,com.velsalix.voice.Settings_DeviceNameActivity.class);
		startActivity(Settings_DeviceNameActivityIntent);
	}

	/**
	 * Opens the trigger screen for the pressed scene, recording only its name-table slot.
	 */
	@Override
	public boolean onLongClick(View v) {
		
		// Same id search as onClick, so both handlers resolve a row to the same scene position.
		int id =0;
		for(int i=0;i<WifiUiMsg.SceneMax;i++)
		{
			if(v.getId()==RelativeLayoutBuf[i].getId())
			{
				id =i;
				break;
			}
		}

		// Only DeviceIndex is written here, e.g. the sixth row (id=5) gives 296; EventIndex keeps
		// whatever value the last tap or other code left in it.
		if(id<4){
			WifiUiMsg.DeviceIndex =id+32;
		}
		else{
			WifiUiMsg.DeviceIndex =id+291;
		}

		// DeviceIndex is set above before this start, so the trigger screen is launched with it
		// already holding the pressed scene's slot.
		Intent Settings_SceneTriggerActivityIntent = new Intent(this,com.velsalix.voice.Settings_SceneTriggerActivity.class);
		startActivity(Settings_SceneTriggerActivityIntent);
		// Returning true consumes the long press, so releasing it does not also run onClick and
		// open the rename screen over this one.
		return true;
	}
	
	//返回按钮响应
    public void btn_back(View view) 
    {
    	// Public with a single View parameter, the form a layout android:onClick attribute calls;
    	// going through finish also plays the exit animation set there.
    	finish();
   	}
}
