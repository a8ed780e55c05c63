/*
 * Shows 46 on/off switches that mirror bits 0 to 45 of one channel's scene value, and writes the
 * edited bits back. On resume it installs a new message handler on the application object and asks
 * Wifi_2 to read the current channel. The reply redraws every switch and hides those whose bit is
 * set in the type word. Saving packs the switches into SceneReg and sends them. A background
 * thread then polls the shared WifiUiMsg.Function until the handler records the write reply or
 * about four seconds pass.
 */
package com.velsalix.voice;

import Wifi.Wifi_2;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

/**
 * State is split between this instance (view references, SceneReg, the progress widgets) and the
 * static fields of WifiUiMsg. The static fields carry the channel, the per-channel scene words,
 * the type word and the last reply code. They outlive the activity and link the handler on the
 * main thread to the save thread.
 */
public class Settings_SafetySceneActivity extends Activity{
	/**
	 * Local message codes handled by the same switch as the Wifi_2 codes. Java rejects duplicate
	 * case labels, so these values must stay distinct from every Wifi_2 flag used there.
	 */
	static final int FLAG_ReadSafetySceneSwitchReg_FAILED = 0x0102;
	static final int FLAG_SetSafetySceneSwitchReg_FAILED  = 0x0103;
	/**
	 * Labels for the 46 areas; the label with suffix n shows WifiUiMsg.SafetyAreaName[n-1] and is
	 * filled in onResume.
	 */
	private TextView textviewSafetyArea1=null;
	private TextView textviewSafetyArea2=null;
	private TextView textviewSafetyArea3=null;
	private TextView textviewSafetyArea4=null;
	private TextView textviewSafetyArea5=null;
	private TextView textviewSafetyArea6=null;
	private TextView textviewSafetyArea7=null;
	private TextView textviewSafetyArea8=null;
	private TextView textviewSafetyArea9=null;
	private TextView textviewSafetyArea10=null;
	private TextView textviewSafetyArea11=null;
	private TextView textviewSafetyArea12=null;
	private TextView textviewSafetyArea13=null;
	private TextView textviewSafetyArea14=null;
	private TextView textviewSafetyArea15=null;
	private TextView textviewSafetyArea16=null;
	private TextView textviewSafetyArea17=null;
	private TextView textviewSafetyArea18=null;
	private TextView textviewSafetyArea19=null;
	private TextView textviewSafetyArea20=null;
	private TextView textviewSafetyArea21=null;
	private TextView textviewSafetyArea22=null;
	private TextView textviewSafetyArea23=null;
	private TextView textviewSafetyArea24=null;
	private TextView textviewSafetyArea25=null;
	private TextView textviewSafetyArea26=null;
	private TextView textviewSafetyArea27=null;
	private TextView textviewSafetyArea28=null;
	private TextView textviewSafetyArea29=null;
	private TextView textviewSafetyArea30=null;
	private TextView textviewSafetyArea31=null;
	private TextView textviewSafetyArea32=null;
	private TextView textviewSafetyArea33=null;
	private TextView textviewSafetyArea34=null;
	private TextView textviewSafetyArea35=null;
	private TextView textviewSafetyArea36=null;
	private TextView textviewSafetyArea37=null;
	private TextView textviewSafetyArea38=null;
	private TextView textviewSafetyArea39=null;
	private TextView textviewSafetyArea40=null;
	private TextView textviewSafetyArea41=null;
	private TextView textviewSafetyArea42=null;
	private TextView textviewSafetyArea43=null;
	private TextView textviewSafetyArea44=null;
	private TextView textviewSafetyArea45=null;
	private TextView textviewSafetyArea46=null;
	/**
	 * Switch with suffix n stands for bit n-1 of the scene word: it is checked from that bit on
	 * every reply and packed back into that bit by btn_SaveBtn.
	 */
	private Switch   switchSafetyArea1=null;
	private Switch   switchSafetyArea2=null;	
	private Switch   switchSafetyArea3=null;
	private Switch   switchSafetyArea4=null;
	private Switch   switchSafetyArea5=null;
	private Switch   switchSafetyArea6=null;
	private Switch   switchSafetyArea7=null;
	private Switch   switchSafetyArea8=null;
	private Switch   switchSafetyArea9=null;
	private Switch   switchSafetyArea10=null;
	private Switch   switchSafetyArea11=null;
	private Switch   switchSafetyArea12=null;
	private Switch   switchSafetyArea13=null;
	private Switch   switchSafetyArea14=null;
	private Switch   switchSafetyArea15=null;
	private Switch   switchSafetyArea16=null;
	private Switch   switchSafetyArea17=null;
	private Switch   switchSafetyArea18=null;
	private Switch   switchSafetyArea19=null;
	private Switch   switchSafetyArea20=null;
	private Switch   switchSafetyArea21=null;
	private Switch   switchSafetyArea22=null;
	private Switch   switchSafetyArea23=null;
	private Switch   switchSafetyArea24=null;
	private Switch   switchSafetyArea25=null;
	private Switch   switchSafetyArea26=null;
	private Switch   switchSafetyArea27=null;
	private Switch   switchSafetyArea28=null;
	private Switch   switchSafetyArea29=null;
	private Switch   switchSafetyArea30=null;
	private Switch   switchSafetyArea31=null;
	private Switch   switchSafetyArea32=null;
	private Switch   switchSafetyArea33=null;
	private Switch   switchSafetyArea34=null;
	private Switch   switchSafetyArea35=null;
	private Switch   switchSafetyArea36=null;
	private Switch   switchSafetyArea37=null;
	private Switch   switchSafetyArea38=null;
	private Switch   switchSafetyArea39=null;
	private Switch   switchSafetyArea40=null;
	private Switch   switchSafetyArea41=null;
	private Switch   switchSafetyArea42=null;
	private Switch   switchSafetyArea43=null;
	private Switch   switchSafetyArea44=null;
	private Switch   switchSafetyArea45=null;
	private Switch   switchSafetyArea46=null;
	/**
	 * Looked up in onCreate; the clicks that check or clear all switches go to the public methods
	 * of the same names.
	 */
	private TextView textviewSafetySensorRempveProtectAll=null;
	private TextView textviewSafetySensorSetProtectAll=null;
	/**
	 * Made visible just before the read request in onResume and hidden when the read reply reaches
	 * the handler, so it stays up while the request is outstanding.
	 */
	private ProgressBar progressBar1=null;
	/**
	 * Modal, non-cancelable dialog shown for the duration of a save; the save thread dismisses it
	 * whether the write was answered or timed out.
	 */
	public ProgressDialog mpdialog=null;
	/**
	 * One-element array used as a mutable 64-bit word so SetRegBit can change it in place. Every
	 * save writes bits 0 to 45 from the switches, while bits 46 to 63 keep their earlier value,
	 * which starts at zero for a new activity.
	 */
	long[] SceneReg= new long[1];
	long[] SceneTypeReg= new long[1];
	/**
	 * Runs after onCreate on each return to the screen, so the view fields are already bound when
	 * they are used here. Labels are refreshed, a new handler is installed, and a fresh read is
	 * issued each time.
	 */
	@Override  
	protected void onResume() {
		// Index n-1 feeds the label with suffix n, so SafetyAreaName must hold at least 46 entries
		// or this block throws before any request is sent.
		textviewSafetyArea1.setText(WifiUiMsg.SafetyAreaName[0]);
		textviewSafetyArea2.setText(WifiUiMsg.SafetyAreaName[1]);
		textviewSafetyArea3.setText(WifiUiMsg.SafetyAreaName[2]);
		textviewSafetyArea4.setText(WifiUiMsg.SafetyAreaName[3]);
		textviewSafetyArea5.setText(WifiUiMsg.SafetyAreaName[4]);
		textviewSafetyArea6.setText(WifiUiMsg.SafetyAreaName[5]);
		textviewSafetyArea7.setText(WifiUiMsg.SafetyAreaName[6]);
		textviewSafetyArea8.setText(WifiUiMsg.SafetyAreaName[7]);
		textviewSafetyArea9.setText(WifiUiMsg.SafetyAreaName[8]);
		textviewSafetyArea10.setText(WifiUiMsg.SafetyAreaName[9]);
		textviewSafetyArea11.setText(WifiUiMsg.SafetyAreaName[10]);
		textviewSafetyArea12.setText(WifiUiMsg.SafetyAreaName[11]);
		textviewSafetyArea13.setText(WifiUiMsg.SafetyAreaName[12]);
		textviewSafetyArea14.setText(WifiUiMsg.SafetyAreaName[13]);
		textviewSafetyArea15.setText(WifiUiMsg.SafetyAreaName[14]);
		textviewSafetyArea16.setText(WifiUiMsg.SafetyAreaName[15]);
		textviewSafetyArea17.setText(WifiUiMsg.SafetyAreaName[16]);
		textviewSafetyArea18.setText(WifiUiMsg.SafetyAreaName[17]);
		textviewSafetyArea19.setText(WifiUiMsg.SafetyAreaName[18]);
		textviewSafetyArea20.setText(WifiUiMsg.SafetyAreaName[19]);
		textviewSafetyArea21.setText(WifiUiMsg.SafetyAreaName[20]);
		textviewSafetyArea22.setText(WifiUiMsg.SafetyAreaName[21]);
		textviewSafetyArea23.setText(WifiUiMsg.SafetyAreaName[22]);
		textviewSafetyArea24.setText(WifiUiMsg.SafetyAreaName[23]);
		textviewSafetyArea25.setText(WifiUiMsg.SafetyAreaName[24]);
		textviewSafetyArea26.setText(WifiUiMsg.SafetyAreaName[25]);
		textviewSafetyArea27.setText(WifiUiMsg.SafetyAreaName[26]);
		textviewSafetyArea28.setText(WifiUiMsg.SafetyAreaName[27]);
		textviewSafetyArea29.setText(WifiUiMsg.SafetyAreaName[28]);
		textviewSafetyArea30.setText(WifiUiMsg.SafetyAreaName[29]);
		textviewSafetyArea31.setText(WifiUiMsg.SafetyAreaName[30]);
		textviewSafetyArea32.setText(WifiUiMsg.SafetyAreaName[31]);
		textviewSafetyArea33.setText(WifiUiMsg.SafetyAreaName[32]);
		textviewSafetyArea34.setText(WifiUiMsg.SafetyAreaName[33]);
		textviewSafetyArea35.setText(WifiUiMsg.SafetyAreaName[34]);
		textviewSafetyArea36.setText(WifiUiMsg.SafetyAreaName[35]);
		textviewSafetyArea37.setText(WifiUiMsg.SafetyAreaName[36]);
		textviewSafetyArea38.setText(WifiUiMsg.SafetyAreaName[37]);
		textviewSafetyArea39.setText(WifiUiMsg.SafetyAreaName[38]);
		textviewSafetyArea40.setText(WifiUiMsg.SafetyAreaName[39]);
		textviewSafetyArea41.setText(WifiUiMsg.SafetyAreaName[40]);
		textviewSafetyArea42.setText(WifiUiMsg.SafetyAreaName[41]);
		textviewSafetyArea43.setText(WifiUiMsg.SafetyAreaName[42]);
		textviewSafetyArea44.setText(WifiUiMsg.SafetyAreaName[43]);
		textviewSafetyArea45.setText(WifiUiMsg.SafetyAreaName[44]);
		textviewSafetyArea46.setText(WifiUiMsg.SafetyAreaName[45]);
		// The handler comes from the application object so that code elsewhere can post to
		// whichever screen installed one last.
		MyApp myApp=(MyApp)getApplication(); 
		Handler handerWifiMsg=myApp.GetHandler();//自定义的Handler，此Handler通过SetHandler实现
        // Created on the main thread without a looper argument, so its messages are handled on the
        // UI thread, where touching the switches and showing toasts is allowed.
        handerWifiMsg = new Handler() {  
	    	@Override  
	    	public void handleMessage(Message msg) {  
	    		int i;
	    		switch (msg.what) 
	    		{  
	    			// Read reply. msg.obj is a long array laid out as [channel, scene bits, type
	    			// bits]; it is copied into WifiUiMsg before the switches are redrawn from the
	    			// stored copy.
	    			case Wifi_2.FLAG_ReadSafetySceneSwitchReg://读取布撤防状态
	    			{
	    				// Ends the wait indicator that onResume showed before sending the read
	    				// request.
	    				progressBar1.setVisibility(View.INVISIBLE); 
	    				// Records the reply code in the shared field; the save thread polls this
	    				// field but only stops on the write reply code, so a late read reply does
	    				// not end its wait.
	    				WifiUiMsg.Function = Wifi_2.FLAG_ReadSafetySceneSwitchReg;
	    				WifiUiMsg.obj=msg.obj;
	    				// Cast without a type check, so any sender of this code must attach a long
	    				// array of at least three entries.
	    				long[] SceneSwitchRegBuf = (long[])msg.obj;
	    				WifiUiMsg.SafetySceneChannel = (int)SceneSwitchRegBuf[0];
	    				// The scene and type words are stored only for channels 0 to 3; for any
	    				// other channel the redraw below reads whatever SafetySceneBuf already
	    				// holds at that index.
	    				if(WifiUiMsg.SafetySceneChannel <4)
	    				{
		    				WifiUiMsg.SafetySceneBuf[WifiUiMsg.SafetySceneChannel] = SceneSwitchRegBuf[1];  
		    				WifiUiMsg.SafetyType = SceneSwitchRegBuf[2];
	    				}
	    				// Walks bits 0 to 45 of the stored scene word and sets each switch to
	    				// match. Example: word 0b101 checks switches 1 and 3 and clears switch 2
	    				// and all switches from 4 on.
	    				for(i=0; i<46; i++)//绘制攻防区
	    				{ 
	    					// Reads the stored word rather than the reply array, so the redraw
	    					// matches what was actually kept for the channel.
	    					if (ReadRegbit(WifiUiMsg.SafetySceneBuf[WifiUiMsg.SafetySceneChannel], i) == 1)
	    					{
		    					switch(i)
		    					{
		    						// Bit 0 maps to the first switch; each later case shifts that
		    						// mapping by one, up to bit 45 and switch 46.
		    						case 0:
		    							switchSafetyArea1.setChecked(true);
		    							break;
		    						case 1:
										switchSafetyArea2.setChecked(true);
		    							break;
		    						case 2:
										switchSafetyArea3.setChecked(true);
		    							break;
		    						case 3:
										switchSafetyArea4.setChecked(true);
		    							break;
		    						case 4:
										switchSafetyArea5.setChecked(true);
		    							break;
		    						case 5:
										switchSafetyArea6.setChecked(true);
		    							break;
		    						case 6:
										switchSafetyArea7.setChecked(true);
		    							break;
		    						case 7:
										switchSafetyArea8.setChecked(true);
		    							break;
		    						case 8:
										switchSafetyArea9.setChecked(true);
		    							break;
		    						case 9:
										switchSafetyArea10.setChecked(true);
		    							break;
		    						case 10:
										switchSafetyArea11.setChecked(true);
		    							break;
		    						case 11:
										switchSafetyArea12.setChecked(true);
		    							break;
		    						case 12:
										switchSafetyArea13.setChecked(true);
		    							break;
		    						case 13:
										switchSafetyArea14.setChecked(true);
		    							break;
		    						case 14:
										switchSafetyArea15.setChecked(true);
		    							break;
		    						case 15:
										switchSafetyArea16.setChecked(true);
		    							break;
		    						case 16:
										switchSafetyArea17.setChecked(true);
		    							break;
		    						case 17:
										switchSafetyArea18.setChecked(true);
		    							break;  
		    						case 18:
										switchSafetyArea19.setChecked(true);
		    							break;
		    						case 19:
										switchSafetyArea20.setChecked(true);
		    							break;
		    						case 20:
										switchSafetyArea21.setChecked(true);
		    							break;
		    						case 21:
										switchSafetyArea22.setChecked(true);
		    							break;
		    						case 22:
										switchSafetyArea23.setChecked(true);
		    							break;
		    						case 23:
										switchSafetyArea24.setChecked(true);
		    							break;
		    						case 24:
										switchSafetyArea25.setChecked(true);
		    							break;
		    						case 25:
										switchSafetyArea26.setChecked(true);
		    							break;  
		    						case 26:
										switchSafetyArea27.setChecked(true);
		    							break;
		    						case 27:
										switchSafetyArea28.setChecked(true);
		    							break;
		    						case 28:
										switchSafetyArea29.setChecked(true);
		    							break;
		    						case 29:
										switchSafetyArea30.setChecked(true);
		    							break;
		    						case 30:
										switchSafetyArea31.setChecked(true);
		    							break;
		    						case 31:
										switchSafetyArea32.setChecked(true);
		    							break;
		    						case 32:
										switchSafetyArea33.setChecked(true);
		    							break;
		    						case 33:
										switchSafetyArea34.setChecked(true);
		    							break;  
		    						case 34:
										switchSafetyArea35.setChecked(true);
		    							break;
		    						case 35:
										switchSafetyArea36.setChecked(true);
		    							break;
		    						case 36:
										switchSafetyArea37.setChecked(true);
		    							break;
		    						case 37:
										switchSafetyArea38.setChecked(true);
		    							break;
		    						case 38:
										switchSafetyArea39.setChecked(true);
		    							break;
		    						case 39:
										switchSafetyArea40.setChecked(true);
		    							break;
		    						case 40:
										switchSafetyArea41.setChecked(true);
		    							break;
		    						case 41:
										switchSafetyArea42.setChecked(true);
		    							break;
		    						case 42:
										switchSafetyArea43.setChecked(true);
		    							break;
		    						case 43:
										switchSafetyArea44.setChecked(true);
		    							break;
		    						case 44:
										switchSafetyArea45.setChecked(true);
		    							break;
		    						// Highest handled bit; bits 46 to 63 of the word have no
		    						// switch and are not shown.
		    						case 45:
										switchSafetyArea46.setChecked(true);
		    							break;  	    						
		    					}
	    					}
	    					else
	    					{
		    					// The clearing branch is needed because the switches keep their
		    					// checked state from earlier replies and from user edits; without
		    					// it, a bit that went from 1 to 0 would stay checked.
		    					switch(i)
		    					{
		    						case 0:
		    							switchSafetyArea1.setChecked(false);
		    							break;
		    						case 1:
		    							switchSafetyArea2.setChecked(false);
		    							break;
		    						case 2:
		    							switchSafetyArea3.setChecked(false);
		    							break;
		    						case 3:
		    							switchSafetyArea4.setChecked(false);
		    							break;
		    						case 4:
		    							switchSafetyArea5.setChecked(false);
		    							break;
		    						case 5:
		    							switchSafetyArea6.setChecked(false);
		    							break;
		    						case 6:
		    							switchSafetyArea7.setChecked(false);
		    							break;
		    						case 7:
		    							switchSafetyArea8.setChecked(false);
		    							break;
		    						case 8:
		    							switchSafetyArea9.setChecked(false);
		    							break;
		    						case 9:
		    							switchSafetyArea10.setChecked(false);
		    							break;
		    						case 10:
		    							switchSafetyArea11.setChecked(false);
		    							break;
		    						case 11:
		    							switchSafetyArea12.setChecked(false);
		    							break;
		    						case 12:
		    							switchSafetyArea13.setChecked(false);
		    							break;
		    						case 13:
		    							switchSafetyArea14.setChecked(false);
		    							break;
		    						case 14:
		    							switchSafetyArea15.setChecked(false);
		    							break;
		    						case 15:
		    							switchSafetyArea16.setChecked(false);
		    							break;
		    						case 16:
		    							switchSafetyArea17.setChecked(false);
		    							break;
		    						case 17:
		    							switchSafetyArea18.setChecked(false);
		    							break;  
		    						case 18:
		    							switchSafetyArea19.setChecked(false);
		    							break;
		    						case 19:
		    							switchSafetyArea20.setChecked(false);
		    							break;
		    						case 20:
		    							switchSafetyArea21.setChecked(false);
		    							break;
		    						case 21:
		    							switchSafetyArea22.setChecked(false);
		    							break;
		    						case 22:
		    							switchSafetyArea23.setChecked(false);
		    							break;
		    						case 23:
		    							switchSafetyArea24.setChecked(false);
		    							break;
		    						case 24:
		    							switchSafetyArea25.setChecked(false);
		    							break;
		    						case 25:
		    							switchSafetyArea26.setChecked(false);
		    							break;  
		    						case 26:
		    							switchSafetyArea27.setChecked(false);
		    							break;
		    						case 27:
		    							switchSafetyArea28.setChecked(false);
		    							break;
		    						case 28:
		    							switchSafetyArea29.setChecked(false);
		    							break;
		    						case 29:
		    							switchSafetyArea30.setChecked(false);
		    							break;
		    						case 30:
		    							switchSafetyArea31.setChecked(false);
		    							break;
		    						case 31:
		    							switchSafetyArea32.setChecked(false);
		    							break;
		    						case 32:
		    							switchSafetyArea33.setChecked(false);
		    							break;
		    						case 33:
		    							switchSafetyArea34.setChecked(false);
		    							break;  
		    						case 34:
		    							switchSafetyArea35.setChecked(false);
		    							break;
		    						case 35:
		    							switchSafetyArea36.setChecked(false);
		    							break;
		    						case 36:
		    							switchSafetyArea37.setChecked(false);
		    							break;
		    						case 37:
		    							switchSafetyArea38.setChecked(false);
		    							break;
		    						case 38:
										switchSafetyArea39.setChecked(false);
		    							break;
		    						case 39:
		    							switchSafetyArea40.setChecked(false);
		    							break;
		    						case 40:
		    							switchSafetyArea41.setChecked(false);
		    							break;
		    						case 41:
		    							switchSafetyArea42.setChecked(false);
		    							break;
		    						case 42:
		    							switchSafetyArea43.setChecked(false);
		    							break;
		    						case 43:
		    							switchSafetyArea44.setChecked(false);
		    							break;
		    						case 44:
		    							switchSafetyArea45.setChecked(false);
		    							break;
		    						case 45:
		    							switchSafetyArea46.setChecked(false);
		    							break;	    						  	    						
		    					}
	    					}
	    				} 
	    				// Second pass over the type word: a set bit hides the matching switch, a
	    				// clear bit shows it. Example: type 0b10 hides switch 2 and shows all
	    				// others.
	    				for(int j=0; j<46; j++)//绘制使能攻防区
	    				{ 
	    					// Only the switch is hidden; its label from onResume stays visible.
	    					if (ReadRegbit(WifiUiMsg.SafetyType, j) == 1)
	    					{
		    					switch(j)
		    					{
		    						case 0:
		    							// INVISIBLE keeps the switch's layout space, so the rows
		    							// do not shift when areas are hidden. A hidden switch
		    							// still keeps its checked state, and btn_SaveBtn still
		    							// packs it.
		    							switchSafetyArea1.setVisibility(View.INVISIBLE);
		    							break;
		    						case 1:
		    							switchSafetyArea2.setVisibility(View.INVISIBLE);
		    							break;
		    						case 2:
		    							switchSafetyArea3.setVisibility(View.INVISIBLE);
		    							break;
		    						case 3:
		    							switchSafetyArea4.setVisibility(View.INVISIBLE);
		    							break;
		    						case 4:
		    							switchSafetyArea5.setVisibility(View.INVISIBLE);
		    							break;
		    						case 5:
		    							switchSafetyArea6.setVisibility(View.INVISIBLE);
		    							break;
		    						case 6:
		    							switchSafetyArea7.setVisibility(View.INVISIBLE);
		    							break;
		    						case 7:
		    							switchSafetyArea8.setVisibility(View.INVISIBLE);
		    							break;
		    						case 8:
		    							switchSafetyArea9.setVisibility(View.INVISIBLE);
		    							break;
		    						case 9:
		    							switchSafetyArea10.setVisibility(View.INVISIBLE);
		    							break;
		    						case 10:
		    							switchSafetyArea11.setVisibility(View.INVISIBLE);
		    							break;
		    						case 11:
		    							switchSafetyArea12.setVisibility(View.INVISIBLE);
		    							break;
		    						case 12:
		    							switchSafetyArea13.setVisibility(View.INVISIBLE);
		    							break;
		    						case 13:
		    							switchSafetyArea14.setVisibility(View.INVISIBLE);
		    							break;
		    						case 14:
		    							switchSafetyArea15.setVisibility(View.INVISIBLE);
		    							break;
		    						case 15:
		    							switchSafetyArea16.setVisibility(View.INVISIBLE);
		    							break;
		    						case 16:
		    							switchSafetyArea17.setVisibility(View.INVISIBLE);
		    							break;
		    						case 17:
		    							switchSafetyArea18.setVisibility(View.INVISIBLE);
		    							break;  
		    						case 18:
		    							switchSafetyArea19.setVisibility(View.INVISIBLE);
		    							break;
		    						case 19:
		    							switchSafetyArea20.setVisibility(View.INVISIBLE);
		    							break;
		    						case 20:
		    							switchSafetyArea21.setVisibility(View.INVISIBLE);
		    							break;
		    						case 21:
		    							switchSafetyArea22.setVisibility(View.INVISIBLE);
		    							break;
		    						case 22:
		    							switchSafetyArea23.setVisibility(View.INVISIBLE);
		    							break;
		    						case 23:
		    							switchSafetyArea24.setVisibility(View.INVISIBLE);
		    							break;
		    						case 24:
		    							switchSafetyArea25.setVisibility(View.INVISIBLE);
		    							break;
		    						case 25:
		    							switchSafetyArea26.setVisibility(View.INVISIBLE);
		    							break;  
		    						case 26:
		    							switchSafetyArea27.setVisibility(View.INVISIBLE);
		    							break;
		    						case 27:
		    							switchSafetyArea28.setVisibility(View.INVISIBLE);
		    							break;
		    						case 28:
		    							switchSafetyArea29.setVisibility(View.INVISIBLE);
		    							break;
		    						case 29:
		    							switchSafetyArea30.setVisibility(View.INVISIBLE);
		    							break;
		    						case 30:
		    							switchSafetyArea31.setVisibility(View.INVISIBLE);
		    							break;
		    						case 31:
		    							switchSafetyArea32.setVisibility(View.INVISIBLE);
		    							break;
		    						case 32:
		    							switchSafetyArea33.setVisibility(View.INVISIBLE);
		    							break;
		    						case 33:
		    							switchSafetyArea34.setVisibility(View.INVISIBLE);
		    							break;  
		    						case 34:
		    							switchSafetyArea35.setVisibility(View.INVISIBLE);
		    							break;
		    						case 35:
		    							switchSafetyArea36.setVisibility(View.INVISIBLE);
		    							break;
		    						case 36:
		    							switchSafetyArea37.setVisibility(View.INVISIBLE);
		    							break;
		    						case 37:
		    							switchSafetyArea38.setVisibility(View.INVISIBLE);
		    							break;
		    						case 38:
										switchSafetyArea39.setVisibility(View.INVISIBLE);
		    							break;
		    						case 39:
		    							switchSafetyArea40.setVisibility(View.INVISIBLE);
		    							break;
		    						case 40:
		    							switchSafetyArea41.setVisibility(View.INVISIBLE);
		    							break;
		    						case 41:
		    							switchSafetyArea42.setVisibility(View.INVISIBLE);
		    							break;
		    						case 42:
		    							switchSafetyArea43.setVisibility(View.INVISIBLE);
		    							break;
		    						case 43:
		    							switchSafetyArea44.setVisibility(View.INVISIBLE);
		    							break;
		    						case 44:
		    							switchSafetyArea45.setVisibility(View.INVISIBLE);
		    							break;
		    						case 45:
		    							switchSafetyArea46.setVisibility(View.INVISIBLE);
		    							break;	    						  	    						
		    					}
	    					}
	    					else
	    					{
		    					// Restores visibility explicitly, since a switch hidden by an
		    					// earlier reply would otherwise stay hidden after its type bit is
		    					// cleared.
		    					switch(j)
		    					{
		    						case 0:
		    							switchSafetyArea1.setVisibility(View.VISIBLE);
		    							break;
		    						case 1:
		    							switchSafetyArea2.setVisibility(View.VISIBLE);
		    							break;
		    						case 2:
		    							switchSafetyArea3.setVisibility(View.VISIBLE);
		    							break;
		    						case 3:
		    							switchSafetyArea4.setVisibility(View.VISIBLE);
		    							break;
		    						case 4:
		    							switchSafetyArea5.setVisibility(View.VISIBLE);
		    							break;
		    						case 5:
		    							switchSafetyArea6.setVisibility(View.VISIBLE);
		    							break;
		    						case 6:
		    							switchSafetyArea7.setVisibility(View.VISIBLE);
		    							break;
		    						case 7:
		    							switchSafetyArea8.setVisibility(View.VISIBLE);
		    							break;
		    						case 8:
		    							switchSafetyArea9.setVisibility(View.VISIBLE);
		    							break;
		    						case 9:
		    							switchSafetyArea10.setVisibility(View.VISIBLE);
		    							break;
		    						case 10:
		    							switchSafetyArea11.setVisibility(View.VISIBLE);
		    							break;
		    						case 11:
		    							switchSafetyArea12.setVisibility(View.VISIBLE);
		    							break;
		    						case 12:
		    							switchSafetyArea13.setVisibility(View.VISIBLE);
		    							break;
		    						case 13:
		    							switchSafetyArea14.setVisibility(View.VISIBLE);
		    							break;
		    						case 14:
		    							switchSafetyArea15.setVisibility(View.VISIBLE);
		    							break;
		    						case 15:
		    							switchSafetyArea16.setVisibility(View.VISIBLE);
		    							break;
		    						case 16:
		    							switchSafetyArea17.setVisibility(View.VISIBLE);
		    							break;
		    						case 17:
		    							switchSafetyArea18.setVisibility(View.VISIBLE);
		    							break;  
		    						case 18:
		    							switchSafetyArea19.setVisibility(View.VISIBLE);
		    							break;
		    						case 19:
		    							switchSafetyArea20.setVisibility(View.VISIBLE);
		    							break;
		    						case 20:
		    							switchSafetyArea21.setVisibility(View.VISIBLE);
		    							break;
		    						case 21:
		    							switchSafetyArea22.setVisibility(View.VISIBLE);
		    							break;
		    						case 22:
		    							switchSafetyArea23.setVisibility(View.VISIBLE);
		    							break;
		    						case 23:
		    							switchSafetyArea24.setVisibility(View.VISIBLE);
		    							break;
		    						case 24:
		    							switchSafetyArea25.setVisibility(View.VISIBLE);
		    							break;
		    						case 25:
		    							switchSafetyArea26.setVisibility(View.VISIBLE);
		    							break;  
		    						case 26:
		    							switchSafetyArea27.setVisibility(View.VISIBLE);
		    							break;
		    						case 27:
		    							switchSafetyArea28.setVisibility(View.VISIBLE);
		    							break;
		    						case 28:
		    							switchSafetyArea29.setVisibility(View.VISIBLE);
		    							break;
		    						case 29:
		    							switchSafetyArea30.setVisibility(View.VISIBLE);
		    							break;
		    						case 30:
		    							switchSafetyArea31.setVisibility(View.VISIBLE);
		    							break;
		    						case 31:
		    							switchSafetyArea32.setVisibility(View.VISIBLE);
		    							break;
		    						case 32:
		    							switchSafetyArea33.setVisibility(View.VISIBLE);
		    							break;
		    						case 33:
		    							switchSafetyArea34.setVisibility(View.VISIBLE);
		    							break;  
		    						case 34:
		    							switchSafetyArea35.setVisibility(View.VISIBLE);
		    							break;
		    						case 35:
		    							switchSafetyArea36.setVisibility(View.VISIBLE);
		    							break;
		    						case 36:
		    							switchSafetyArea37.setVisibility(View.VISIBLE);
		    							break;
		    						case 37:
		    							switchSafetyArea38.setVisibility(View.VISIBLE);
		    							break;
		    						case 38:
										switchSafetyArea39.setVisibility(View.VISIBLE);
		    							break;
		    						case 39:
		    							switchSafetyArea40.setVisibility(View.VISIBLE);
		    							break;
		    						case 40:
		    							switchSafetyArea41.setVisibility(View.VISIBLE);
		    							break;
		    						case 41:
		    							switchSafetyArea42.setVisibility(View.VISIBLE);
		    							break;
		    						case 42:
		    							switchSafetyArea43.setVisibility(View.VISIBLE);
		    							break;
		    						case 43:
		    							switchSafetyArea44.setVisibility(View.VISIBLE);
		    							break;
		    						case 44:
		    							switchSafetyArea45.setVisibility(View.VISIBLE);
		    							break;
		    						case 45:
		    							switchSafetyArea46.setVisibility(View.VISIBLE);
		    							break;	    						  	    						
		    					}
	    					}
	    				} 	    					    				    				    				    				  				
			            // Ends the read case; without it control would fall into the write case
			            // and repeat the copy under a different reply code.
			            break;  
			    	} 
			        // Write reply. It uses the same [channel, scene, type] array layout as the
			        // read reply. Setting Function here is the signal the save thread waits for.
			        case Wifi_2.FLAG_SetSafetySceneSwitchReg://保存布撤防状态的应答
			        {
		    			// Once this field holds the write reply code, the polling loop in
		    			// btn_SaveBtn's thread ends and that thread finishes the activity.
		    			WifiUiMsg.Function = Wifi_2.FLAG_SetSafetySceneSwitchReg;
		    			WifiUiMsg.obj=msg.obj;
		    			long[] SceneSwitchRegBuf = (long[])msg.obj;
		    			WifiUiMsg.SafetySceneChannel = (int)SceneSwitchRegBuf[0];
		    			// Unlike the read case, the channel from the reply is used as an index
		    			// here without a range check.
		    			WifiUiMsg.SafetySceneBuf[WifiUiMsg.SafetySceneChannel] = SceneSwitchRegBuf[1];  
		    			WifiUiMsg.SafetyType = SceneSwitchRegBuf[2];
	    				// Redraws the checked states from the confirmed value. The visibility pass
	    				// of the read case is not repeated here, so hidden switches stay as the
	    				// last read left them.
	    				for(i=0; i<46; i++)//绘制攻防区
	    				{ 
	    					if (ReadRegbit(WifiUiMsg.SafetySceneBuf[WifiUiMsg.SafetySceneChannel], i) == 1)
	    					{
		    					switch(i)
		    					{
		    						case 0:
		    							switchSafetyArea1.setChecked(true);
		    							break;
		    						case 1:
										switchSafetyArea2.setChecked(true);
		    							break;
		    						case 2:
										switchSafetyArea3.setChecked(true);
		    							break;
		    						case 3:
										switchSafetyArea4.setChecked(true);
		    							break;
		    						case 4:
										switchSafetyArea5.setChecked(true);
		    							break;
		    						case 5:
										switchSafetyArea6.setChecked(true);
		    							break;
		    						case 6:
										switchSafetyArea7.setChecked(true);
		    							break;
		    						case 7:
										switchSafetyArea8.setChecked(true);
		    							break;
		    						case 8:
										switchSafetyArea9.setChecked(true);
		    							break;
		    						case 9:
										switchSafetyArea10.setChecked(true);
		    							break;
		    						case 10:
										switchSafetyArea11.setChecked(true);
		    							break;
		    						case 11:
										switchSafetyArea12.setChecked(true);
		    							break;
		    						case 12:
										switchSafetyArea13.setChecked(true);
		    							break;
		    						case 13:
										switchSafetyArea14.setChecked(true);
		    							break;
		    						case 14:
										switchSafetyArea15.setChecked(true);
		    							break;
		    						case 15:
										switchSafetyArea16.setChecked(true);
		    							break;
		    						case 16:
										switchSafetyArea17.setChecked(true);
		    							break;
		    						case 17:
										switchSafetyArea18.setChecked(true);
		    							break;  
		    						case 18:
										switchSafetyArea19.setChecked(true);
		    							break;
		    						case 19:
										switchSafetyArea20.setChecked(true);
		    							break;
		    						case 20:
										switchSafetyArea21.setChecked(true);
		    							break;
		    						case 21:
										switchSafetyArea22.setChecked(true);
		    							break;
		    						case 22:
										switchSafetyArea23.setChecked(true);
		    							break;
		    						case 23:
										switchSafetyArea24.setChecked(true);
		    							break;
		    						case 24:
										switchSafetyArea25.setChecked(true);
		    							break;
		    						case 25:
										switchSafetyArea26.setChecked(true);
		    							break;  
		    						case 26:
										switchSafetyArea27.setChecked(true);
		    							break;
		    						case 27:
										switchSafetyArea28.setChecked(true);
		    							break;
		    						case 28:
										switchSafetyArea29.setChecked(true);
		    							break;
		    						case 29:
										switchSafetyArea30.setChecked(true);
		    							break;
		    						case 30:
										switchSafetyArea31.setChecked(true);
		    							break;
		    						case 31:
										switchSafetyArea32.setChecked(true);
		    							break;
		    						case 32:
										switchSafetyArea33.setChecked(true);
		    							break;
		    						case 33:
										switchSafetyArea34.setChecked(true);
		    							break;  
		    						case 34:
										switchSafetyArea35.setChecked(true);
		    							break;
		    						case 35:
										switchSafetyArea36.setChecked(true);
		    							break;
		    						case 36:
										switchSafetyArea37.setChecked(true);
		    							break;
		    						case 37:
										switchSafetyArea38.setChecked(true);
		    							break;
		    						case 38:
										switchSafetyArea39.setChecked(true);
		    							break;
		    						case 39:
										switchSafetyArea40.setChecked(true);
		    							break;
		    						case 40:
										switchSafetyArea41.setChecked(true);
		    							break;
		    						case 41:
										switchSafetyArea42.setChecked(true);
		    							break;
		    						case 42:
										switchSafetyArea43.setChecked(true);
		    							break;
		    						case 43:
										switchSafetyArea44.setChecked(true);
		    							break;
		    						case 44:
										switchSafetyArea45.setChecked(true);
		    							break;
		    						case 45:
										switchSafetyArea46.setChecked(true);
		    							break;  	    						
		    					}
	    					}
	    					else
	    					{
		    					switch(i)
		    					{
		    						case 0:
		    							switchSafetyArea1.setChecked(false);
		    							break;
		    						case 1:
		    							switchSafetyArea2.setChecked(false);
		    							break;
		    						case 2:
		    							switchSafetyArea3.setChecked(false);
		    							break;
		    						case 3:
		    							switchSafetyArea4.setChecked(false);
		    							break;
		    						case 4:
		    							switchSafetyArea5.setChecked(false);
		    							break;
		    						case 5:
		    							switchSafetyArea6.setChecked(false);
		    							break;
		    						case 6:
		    							switchSafetyArea7.setChecked(false);
		    							break;
		    						case 7:
		    							switchSafetyArea8.setChecked(false);
		    							break;
		    						case 8:
		    							switchSafetyArea9.setChecked(false);
		    							break;
		    						case 9:
		    							switchSafetyArea10.setChecked(false);
		    							break;
		    						case 10:
		    							switchSafetyArea11.setChecked(false);
		    							break;
		    						case 11:
		    							switchSafetyArea12.setChecked(false);
		    							break;
		    						case 12:
		    							switchSafetyArea13.setChecked(false);
		    							break;
		    						case 13:
		    							switchSafetyArea14.setChecked(false);
		    							break;
		    						case 14:
		    							switchSafetyArea15.setChecked(false);
		    							break;
		    						case 15:
		    							switchSafetyArea16.setChecked(false);
		    							break;
		    						case 16:
		    							switchSafetyArea17.setChecked(false);
		    							break;
		    						case 17:
		    							switchSafetyArea18.setChecked(false);
		    							break;  
		    						case 18:
		    							switchSafetyArea19.setChecked(false);
		    							break;
		    						case 19:
		    							switchSafetyArea20.setChecked(false);
		    							break;
		    						case 20:
		    							switchSafetyArea21.setChecked(false);
		    							break;
		    						case 21:
		    							switchSafetyArea22.setChecked(false);
		    							break;
		    						case 22:
		    							switchSafetyArea23.setChecked(false);
		    							break;
		    						case 23:
		    							switchSafetyArea24.setChecked(false);
		    							break;
		    						case 24:
		    							switchSafetyArea25.setChecked(false);
		    							break;
		    						case 25:
		    							switchSafetyArea26.setChecked(false);
		    							break;  
		    						case 26:
		    							switchSafetyArea27.setChecked(false);
		    							break;
		    						case 27:
		    							switchSafetyArea28.setChecked(false);
		    							break;
		    						case 28:
		    							switchSafetyArea29.setChecked(false);
		    							break;
		    						case 29:
		    							switchSafetyArea30.setChecked(false);
		    							break;
		    						case 30:
		    							switchSafetyArea31.setChecked(false);
		    							break;
		    						case 31:
		    							switchSafetyArea32.setChecked(false);
		    							break;
		    						case 32:
		    							switchSafetyArea33.setChecked(false);
		    							break;
		    						case 33:
		    							switchSafetyArea34.setChecked(false);
		    							break;  
		    						case 34:
		    							switchSafetyArea35.setChecked(false);
		    							break;
		    						case 35:
		    							switchSafetyArea36.setChecked(false);
		    							break;
		    						case 36:
		    							switchSafetyArea37.setChecked(false);
		    							break;
		    						case 37:
		    							switchSafetyArea38.setChecked(false);
		    							break;
		    						case 38:
										switchSafetyArea39.setChecked(false);
		    							break;
		    						case 39:
		    							switchSafetyArea40.setChecked(false);
		    							break;
		    						case 40:
		    							switchSafetyArea41.setChecked(false);
		    							break;
		    						case 41:
		    							switchSafetyArea42.setChecked(false);
		    							break;
		    						case 42:
		    							switchSafetyArea43.setChecked(false);
		    							break;
		    						case 43:
		    							switchSafetyArea44.setChecked(false);
		    							break;
		    						case 44:
		    							switchSafetyArea45.setChecked(false);
		    							break;
		    						case 45:
		    							switchSafetyArea46.setChecked(false);
		    							break;	    						  	    						
		    					}
	    					}
	    				} 
			            // Without this break the send-failure case below would run and restart the
			            // service after every successful save.
			            break;  
			        }
			        // Send failure: the service is bound and started with an empty connection so
			        // it is created if it is not running. After startService it stays alive once
			        // the binding is dropped, and then a toast is shown.
			        case Wifi_2.FLAG_SEND_FAILED://发送数据失败  
					{
						Intent IntentService;
						ServiceConnection conn;    
				        try
				        {
							// The callbacks are left empty because the binding is only used to
							// bring the service up, not to talk to it.
							conn = new ServiceConnection() 
							{    
							     @Override    
							     public void onServiceConnected(ComponentName name, IBinder service) 
							      {    
						         }    
							     @Override    
							     public void onServiceDisconnected(ComponentName name) 
							     {    
							    }    
							};
				        	// setPackage limits the action-based intent to services in this app's
				        	// own package, which makes it explicit for service calls.
				        	IntentService  = new Intent ("com.velsalix.voice.WifiService").setPackage(getPackageName());
				        	// BIND_AUTO_CREATE makes the system create the service for this
				        	// binding if it does not already exist.
				        	bindService(IntentService, conn, BIND_AUTO_CREATE);			        
				        	// Started as well as bound, so the service does not stop when
				        	// unbindService drops the only binding on the next line.
				        	startService(IntentService); 
				        	// Released immediately; the connection object is local, so it could
				        	// not be unbound later from anywhere else.
				        	unbindService(conn);
				            // The toast is inside the try block, so if binding or starting throws,
				            // the exception is discarded and no toast appears.
				            Toast.makeText(Settings_SafetySceneActivity.this, "\u53d1\u9001\u5931\u8d25\uff0c\u7f51\u7edc\u6b63\u5728\u91cd\u65b0\u8fde\u63a5...", Toast.LENGTH_SHORT).show();   
				        }
				        catch(Exception e)
				        {
				        	
				        }  
			        	
			        	break;
		        	}  
		    	    // Link-down notice, handled the same way as a send failure: start the service
		    	    // and show a toast with a different fixed text.
		    	    case Wifi_2.FLAG_OFFLINE://网络连接断开      
		    	    {
						Intent IntentService;
						ServiceConnection conn;    
			    	    try
			    	    {
							conn = new ServiceConnection() 
							{    
									     @Override    
									     public void onServiceConnected(ComponentName name, IBinder service) 
									     {    
									     } 
									     @Override    
									     public void onServiceDisconnected(ComponentName name) 
									     {    
									     }        
							};
				        	// Same own-package service intent as the send-failure case, so both
				        	// restart the same service.
				        	IntentService  = new Intent ("com.velsalix.voice.WifiService").setPackage(getPackageName());
				        	bindService(IntentService, conn, BIND_AUTO_CREATE);			        
				        	startService(IntentService); 
				        	unbindService(conn);
				            Toast.makeText(Settings_SafetySceneActivity.this, "\u7f51\u7edc\u79bb\u7ebf\uff0c\u6b63\u5728\u91cd\u65b0\u8fde\u63a5...", Toast.LENGTH_SHORT).show();   
			    	    }
			            catch(Exception e)
			            {
			        	
			            }
				        break;  
		    	    }
	    			// Shows the text supplied with the message, so a sender of this code must
	    			// attach a non-null obj.
	    			case Wifi_2.FLAG_WrongPassword://接收数据错误  
	    				Toast.makeText(Settings_SafetySceneActivity.this, msg.obj.toString(), Toast.LENGTH_SHORT).show();   
	    				break; 
	    			// Shows a fixed toast and does not look at msg.obj.
	    			case FLAG_ReadSafetySceneSwitchReg_FAILED:
	    			{
	    				Toast.makeText(Settings_SafetySceneActivity.this, "\u5e03\u64a4\u9632\u72b6\u6001\u8bfb\u53d6\u5931\u8d25\uff01", Toast.LENGTH_SHORT).show(); 
	    				break;
	    			}
	    			// Posted by the save thread when no write reply arrives in time. That message
	    			// carries its own text in obj, but this case shows its fixed string instead.
	    			case FLAG_SetSafetySceneSwitchReg_FAILED:
	    			{
	    				Toast.makeText(Settings_SafetySceneActivity.this, "\u5e03\u64a4\u9632\u4fdd\u5b58\u5931\u8d25\uff01", Toast.LENGTH_SHORT).show(); 
	    				break;
	    			}    			
	    			    
	    		}
	    		// Runs for every message, including codes not matched above, which are otherwise
	    		// ignored; the base Handler implementation does nothing.
	    		super.handleMessage(msg); 
    	    }  
        }; 
        // Installed before the read request below, so the reply can reach this handler rather than
        // one left by another screen.
        myApp.SetHandler(handerWifiMsg);
        Wifi_2 wifi=myApp.GetWifi();
	    // Shown before the request so it is already visible if the reply arrives quickly; the read
	    // case hides it.
	    progressBar1.setVisibility(View.VISIBLE); 
		// Requests the channel already stored in WifiUiMsg, so the screen opens on whichever
		// channel was used last.
		wifi.ReadSafetySceneSwitchReg(WifiUiMsg.SafetySceneChannel);
		super.onResume();
	}
	/**
	 * Returns bit RegBit of Reg as 0 or 1 by shifting it down to position 0. The cast to int keeps
	 * only the low 32 bits of the shifted value, which still contain bit 0.
	 */
	int ReadRegbit(long Reg, int RegBit)
	{
	    // Example: Reg = 10 (binary 1010). RegBit 1 gives 10>>1 = 5, and 5&1 = 1; RegBit 2 gives
	    // 10>>2 = 2, and 2&1 = 0.
	    long tmp=Reg>>RegBit;
		// Masking after the cast isolates the single target bit; a set bit above it does not
		// change the result.
		return (((int)tmp)&1);
	}
	/**
	 * Every way of leaving the screen goes through here: the back button and a successful save
	 * both call finish.
	 */
	@Override 
	public void finish() 
	{
	    super.finish();
	    // Must come right after super.finish() to replace the default exit animation with a slide
	    // that mirrors the one in onCreate.
	    overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right); 
	}
	/**
	 * Binds the layout and all view references; onResume, the click methods and the save thread
	 * all rely on these fields being set here first.
	 */
	@Override  
    public void onCreate(Bundle savedInstanceState) {  
        super.onCreate(savedInstanceState);  
        // The layout must be set before any findViewById call, otherwise every lookup below
        // returns null.
        setContentView(R.layout.settings_safetyscene); 
        // Replaces the default enter animation; the reverse pair is used in finish.
        overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left); 
        
        progressBar1=(ProgressBar)findViewById(R.id.progressBar1);
        
        // Label with suffix n is bound to the view id with the same suffix; a missing id leaves
        // the field null, and onResume would then fail when it sets the text.
        textviewSafetyArea1=(TextView)findViewById(R.id.textviewSafetyArea1);
        textviewSafetyArea2=(TextView)findViewById(R.id.textviewSafetyArea2);
        textviewSafetyArea3=(TextView)findViewById(R.id.textviewSafetyArea3);
        textviewSafetyArea4=(TextView)findViewById(R.id.textviewSafetyArea4);
        textviewSafetyArea5=(TextView)findViewById(R.id.textviewSafetyArea5);
        textviewSafetyArea6=(TextView)findViewById(R.id.textviewSafetyArea6);
        textviewSafetyArea7=(TextView)findViewById(R.id.textviewSafetyArea7);
        textviewSafetyArea8=(TextView)findViewById(R.id.textviewSafetyArea8);
        textviewSafetyArea9=(TextView)findViewById(R.id.textviewSafetyArea9);
        textviewSafetyArea10=(TextView)findViewById(R.id.textviewSafetyArea10);
        textviewSafetyArea11=(TextView)findViewById(R.id.textviewSafetyArea11);
        textviewSafetyArea12=(TextView)findViewById(R.id.textviewSafetyArea12);
        textviewSafetyArea13=(TextView)findViewById(R.id.textviewSafetyArea13);
        textviewSafetyArea14=(TextView)findViewById(R.id.textviewSafetyArea14);
        textviewSafetyArea15=(TextView)findViewById(R.id.textviewSafetyArea15);
        textviewSafetyArea16=(TextView)findViewById(R.id.textviewSafetyArea16);
        textviewSafetyArea17=(TextView)findViewById(R.id.textviewSafetyArea17);
        textviewSafetyArea18=(TextView)findViewById(R.id.textviewSafetyArea18);
        textviewSafetyArea19=(TextView)findViewById(R.id.textviewSafetyArea19);
        textviewSafetyArea20=(TextView)findViewById(R.id.textviewSafetyArea20);
        textviewSafetyArea21=(TextView)findViewById(R.id.textviewSafetyArea21);
        textviewSafetyArea22=(TextView)findViewById(R.id.textviewSafetyArea22);
        textviewSafetyArea23=(TextView)findViewById(R.id.textviewSafetyArea23);
        textviewSafetyArea24=(TextView)findViewById(R.id.textviewSafetyArea24);
        textviewSafetyArea25=(TextView)findViewById(R.id.textviewSafetyArea25);
        textviewSafetyArea26=(TextView)findViewById(R.id.textviewSafetyArea26);
        textviewSafetyArea27=(TextView)findViewById(R.id.textviewSafetyArea27);
        textviewSafetyArea28=(TextView)findViewById(R.id.textviewSafetyArea28);
        textviewSafetyArea29=(TextView)findViewById(R.id.textviewSafetyArea29);
        textviewSafetyArea30=(TextView)findViewById(R.id.textviewSafetyArea30);
        textviewSafetyArea31=(TextView)findViewById(R.id.textviewSafetyArea31);
        textviewSafetyArea32=(TextView)findViewById(R.id.textviewSafetyArea32);
        textviewSafetyArea33=(TextView)findViewById(R.id.textviewSafetyArea33);
        textviewSafetyArea34=(TextView)findViewById(R.id.textviewSafetyArea34);
        textviewSafetyArea35=(TextView)findViewById(R.id.textviewSafetyArea35);
        textviewSafetyArea36=(TextView)findViewById(R.id.textviewSafetyArea36);
        textviewSafetyArea37=(TextView)findViewById(R.id.textviewSafetyArea37);
        textviewSafetyArea38=(TextView)findViewById(R.id.textviewSafetyArea38);
        textviewSafetyArea39=(TextView)findViewById(R.id.textviewSafetyArea39);
        textviewSafetyArea40=(TextView)findViewById(R.id.textviewSafetyArea40);
        textviewSafetyArea41=(TextView)findViewById(R.id.textviewSafetyArea41);
        textviewSafetyArea42=(TextView)findViewById(R.id.textviewSafetyArea42);
        textviewSafetyArea43=(TextView)findViewById(R.id.textviewSafetyArea43);
        textviewSafetyArea44=(TextView)findViewById(R.id.textviewSafetyArea44);
        textviewSafetyArea45=(TextView)findViewById(R.id.textviewSafetyArea45);
        textviewSafetyArea46=(TextView)findViewById(R.id.textviewSafetyArea46);
        
        // Switch with suffix n is bound to the id with the same suffix. That suffix number minus
        // one is the bit it controls in reads and saves.
        switchSafetyArea1=(Switch)findViewById(R.id.switchSafetyArea1);
        switchSafetyArea2=(Switch)findViewById(R.id.switchSafetyArea2);
        switchSafetyArea3=(Switch)findViewById(R.id.switchSafetyArea3);
        switchSafetyArea4=(Switch)findViewById(R.id.switchSafetyArea4);
        switchSafetyArea5=(Switch)findViewById(R.id.switchSafetyArea5);
        switchSafetyArea6=(Switch)findViewById(R.id.switchSafetyArea6);
        switchSafetyArea7=(Switch)findViewById(R.id.switchSafetyArea7);
        switchSafetyArea8=(Switch)findViewById(R.id.switchSafetyArea8);
        switchSafetyArea9=(Switch)findViewById(R.id.switchSafetyArea9);
        switchSafetyArea10=(Switch)findViewById(R.id.switchSafetyArea10);
        switchSafetyArea11=(Switch)findViewById(R.id.switchSafetyArea11);
        switchSafetyArea12=(Switch)findViewById(R.id.switchSafetyArea12);
        switchSafetyArea13=(Switch)findViewById(R.id.switchSafetyArea13);
        switchSafetyArea14=(Switch)findViewById(R.id.switchSafetyArea14);
        switchSafetyArea15=(Switch)findViewById(R.id.switchSafetyArea15);
        switchSafetyArea16=(Switch)findViewById(R.id.switchSafetyArea16);
        switchSafetyArea17=(Switch)findViewById(R.id.switchSafetyArea17);
        switchSafetyArea18=(Switch)findViewById(R.id.switchSafetyArea18);
        switchSafetyArea19=(Switch)findViewById(R.id.switchSafetyArea19);
        switchSafetyArea20=(Switch)findViewById(R.id.switchSafetyArea20);
        switchSafetyArea21=(Switch)findViewById(R.id.switchSafetyArea21);
        switchSafetyArea22=(Switch)findViewById(R.id.switchSafetyArea22);
        switchSafetyArea23=(Switch)findViewById(R.id.switchSafetyArea23);
        switchSafetyArea24=(Switch)findViewById(R.id.switchSafetyArea24);
        switchSafetyArea25=(Switch)findViewById(R.id.switchSafetyArea25);
        switchSafetyArea26=(Switch)findViewById(R.id.switchSafetyArea26);
        switchSafetyArea27=(Switch)findViewById(R.id.switchSafetyArea27);
        switchSafetyArea28=(Switch)findViewById(R.id.switchSafetyArea28);
        switchSafetyArea29=(Switch)findViewById(R.id.switchSafetyArea29);
        switchSafetyArea30=(Switch)findViewById(R.id.switchSafetyArea30);
        switchSafetyArea31=(Switch)findViewById(R.id.switchSafetyArea31);
        switchSafetyArea32=(Switch)findViewById(R.id.switchSafetyArea32);
        switchSafetyArea33=(Switch)findViewById(R.id.switchSafetyArea33);
        switchSafetyArea34=(Switch)findViewById(R.id.switchSafetyArea34);
        switchSafetyArea35=(Switch)findViewById(R.id.switchSafetyArea35);
        switchSafetyArea36=(Switch)findViewById(R.id.switchSafetyArea36);
        switchSafetyArea37=(Switch)findViewById(R.id.switchSafetyArea37);
        switchSafetyArea38=(Switch)findViewById(R.id.switchSafetyArea38);
        switchSafetyArea39=(Switch)findViewById(R.id.switchSafetyArea39);
        switchSafetyArea40=(Switch)findViewById(R.id.switchSafetyArea40);
        switchSafetyArea41=(Switch)findViewById(R.id.switchSafetyArea41);
        switchSafetyArea42=(Switch)findViewById(R.id.switchSafetyArea42);
        switchSafetyArea43=(Switch)findViewById(R.id.switchSafetyArea43);
        switchSafetyArea44=(Switch)findViewById(R.id.switchSafetyArea44);
        switchSafetyArea45=(Switch)findViewById(R.id.switchSafetyArea45);
        switchSafetyArea46=(Switch)findViewById(R.id.switchSafetyArea46);
        
        // Only the references are stored; these two views are not changed again in this class.
        textviewSafetySensorSetProtectAll=(TextView)findViewById(R.id.textviewSafetySensorSetProtectAll);
        textviewSafetySensorRempveProtectAll=(TextView)findViewById(R.id.textviewSafetySensorRempveProtectAll);
      
    }  
	/**
	 * Clears all 46 switches on screen only, including hidden ones. Nothing is sent until
	 * btn_SaveBtn runs, and leaving without saving keeps the device value.
	 */
	public void textviewSafetySensorRempveProtectAll(View view) {
        //按钮的事件代码
		switchSafetyArea1.setChecked(false);
		// Changing the checked state here does not touch SceneReg; the bits are rebuilt from the
		// switches only at save time.
		switchSafetyArea2.setChecked(false);
		switchSafetyArea3.setChecked(false);
		switchSafetyArea4.setChecked(false);
		switchSafetyArea5.setChecked(false);
		switchSafetyArea6.setChecked(false);
		switchSafetyArea7.setChecked(false);
		switchSafetyArea8.setChecked(false);
		switchSafetyArea9.setChecked(false);
		switchSafetyArea10.setChecked(false);
		switchSafetyArea11.setChecked(false);
		switchSafetyArea12.setChecked(false);
		switchSafetyArea13.setChecked(false);
		switchSafetyArea14.setChecked(false);
		switchSafetyArea15.setChecked(false);
		switchSafetyArea16.setChecked(false);
		switchSafetyArea17.setChecked(false);
		switchSafetyArea18.setChecked(false);
		switchSafetyArea19.setChecked(false);
		switchSafetyArea20.setChecked(false);
		switchSafetyArea21.setChecked(false);
		switchSafetyArea22.setChecked(false);
		switchSafetyArea23.setChecked(false);
		switchSafetyArea24.setChecked(false);
		switchSafetyArea25.setChecked(false);
		switchSafetyArea26.setChecked(false);
		switchSafetyArea27.setChecked(false);
		switchSafetyArea28.setChecked(false);
		switchSafetyArea29.setChecked(false);
		switchSafetyArea30.setChecked(false);
		switchSafetyArea31.setChecked(false);
		switchSafetyArea32.setChecked(false);
		switchSafetyArea33.setChecked(false);
		switchSafetyArea34.setChecked(false);
		switchSafetyArea35.setChecked(false);
		switchSafetyArea36.setChecked(false);
		switchSafetyArea37.setChecked(false);
		switchSafetyArea38.setChecked(false);
		switchSafetyArea39.setChecked(false);
		switchSafetyArea40.setChecked(false);
		switchSafetyArea41.setChecked(false);
		switchSafetyArea42.setChecked(false);
		switchSafetyArea43.setChecked(false);
		switchSafetyArea44.setChecked(false);
		switchSafetyArea45.setChecked(false);
		switchSafetyArea46.setChecked(false);
    }
	/**
	 * Checks all 46 switches, hidden ones included, so a later save sets bits 0 to 45 even for
	 * areas the type word hides.
	 */
	public void textviewSafetySensorSetProtectAll(View view) {
        //按钮的事件代码
		switchSafetyArea1.setChecked(true);
		switchSafetyArea2.setChecked(true);
		switchSafetyArea3.setChecked(true);
		switchSafetyArea4.setChecked(true);
		switchSafetyArea5.setChecked(true);
		switchSafetyArea6.setChecked(true);
		switchSafetyArea7.setChecked(true);
		switchSafetyArea8.setChecked(true);
		switchSafetyArea9.setChecked(true);
		switchSafetyArea10.setChecked(true);
		switchSafetyArea11.setChecked(true);
		switchSafetyArea12.setChecked(true);
		switchSafetyArea13.setChecked(true);
		switchSafetyArea14.setChecked(true);
		switchSafetyArea15.setChecked(true);
		switchSafetyArea16.setChecked(true);
		switchSafetyArea17.setChecked(true);
		switchSafetyArea18.setChecked(true);
		switchSafetyArea19.setChecked(true);
		switchSafetyArea20.setChecked(true);
		switchSafetyArea21.setChecked(true);
		switchSafetyArea22.setChecked(true);
		switchSafetyArea23.setChecked(true);
		switchSafetyArea24.setChecked(true);
		switchSafetyArea25.setChecked(true);
		switchSafetyArea26.setChecked(true);
		switchSafetyArea27.setChecked(true);
		switchSafetyArea28.setChecked(true);
		switchSafetyArea29.setChecked(true);
		switchSafetyArea30.setChecked(true);
		switchSafetyArea31.setChecked(true);
		switchSafetyArea32.setChecked(true);
		switchSafetyArea33.setChecked(true);
		switchSafetyArea34.setChecked(true);
		switchSafetyArea35.setChecked(true);
		switchSafetyArea36.setChecked(true);
		switchSafetyArea37.setChecked(true);
		switchSafetyArea38.setChecked(true);
		switchSafetyArea39.setChecked(true);
		switchSafetyArea40.setChecked(true);
		switchSafetyArea41.setChecked(true);
		switchSafetyArea42.setChecked(true);
		switchSafetyArea43.setChecked(true);
		switchSafetyArea44.setChecked(true);
		switchSafetyArea45.setChecked(true);
		switchSafetyArea46.setChecked(true);
    }
	public void textviewSafetyContrlLearn(View view){
		return; 
	}
	
	/**
	 * Goes through the overridden finish, so leaving by this button plays the same slide-out
	 * animation as a completed save.
	 */
	public void btn_BackBtn(View view)
	{ 
		finish();
	}
	
	/**
	 * Sets or clears one bit of reg[0] in place. Any state other than 0 sets the bit, and bit must
	 * be in 0 to 63 for the shift to reach the intended position.
	 */
	void SetRegBit(long[] reg, int bit, int state)
	{

		if (state == 0)
		{
			// Clears the bit with a mask that has every bit set except the target. Example: reg
			// 0b0111, bit 1, state 0 gives 0b0111 & ~0b0010 = 0b0101.
			reg[0] &= ~(1L<<bit);
		}
		else
		{
			// The 1L literal makes this a 64-bit shift; an int 1 shifted by 32 or more would wrap
			// around and hit a low bit. Example: reg 0b0101, bit 1 gives 0b0111.
			reg[0] |= (1L<<bit);
		}

	}
	/**
	 * Copies each switch into the matching bit of SceneReg, shows a blocking dialog, and hands the
	 * send and the wait for its reply to a background thread. The UI thread therefore stays free
	 * to run the handler that delivers the reply.
	 */
	public void btn_SaveBtn(View view) 
	{
		 // Every bit 0 to 45 is written in both directions, so the packed word depends only on the
		 // current switches and not on what SceneReg held before.
		 if (switchSafetyArea1.isChecked() == false) 
       	 {
			 SetRegBit(SceneReg, 0, 0);
       	 }
       	 else
       	 {
			 SetRegBit(SceneReg, 0, 1);
       	 }
		 if (switchSafetyArea2.isChecked() == false) 
       	 {
			 SetRegBit(SceneReg, 1, 0);
       	 }
       	 else
       	 {
			 SetRegBit(SceneReg, 1, 1);
       	 }
		 if (switchSafetyArea3.isChecked() == false) 
       	 {
			 SetRegBit(SceneReg, 2, 0);
       	 }
       	 else
       	 {
			 SetRegBit(SceneReg, 2, 1);
       	 }
		 if (switchSafetyArea4.isChecked() == false) 
       	 {
			 SetRegBit(SceneReg, 3, 0);
       	 }
       	 else
       	 {
			 SetRegBit(SceneReg, 3, 1);
       	 }
		 if (switchSafetyArea5.isChecked() == false) 
       	 {
			 SetRegBit(SceneReg, 4, 0);
       	 }
       	 else
       	 {
			 SetRegBit(SceneReg, 4, 1);
       	 }
		 if (switchSafetyArea6.isChecked() == false) 
       	 {
			 SetRegBit(SceneReg, 5, 0);
       	 }
       	 else
       	 {
			 SetRegBit(SceneReg, 5, 1);
       	 }
		 if (switchSafetyArea7.isChecked() == false) 
       	 {
			 SetRegBit(SceneReg, 6, 0);
       	 }
       	 else
       	 {
			 SetRegBit(SceneReg, 6, 1);
       	 }
		 if (switchSafetyArea8.isChecked() == false) 
       	 {
			 SetRegBit(SceneReg, 7, 0);
       	 }
       	 else
       	 {
			 SetRegBit(SceneReg, 7, 1);
       	 }
		 if (switchSafetyArea9.isChecked() == false) 
       	 {
			 SetRegBit(SceneReg, 8, 0);
       	 }
       	 else
       	 {
			 SetRegBit(SceneReg, 8, 1);
       	 }
		 if (switchSafetyArea10.isChecked() == false) 
       	 {
			 SetRegBit(SceneReg, 9, 0);
       	 }
       	 else
       	 {
			 SetRegBit(SceneReg, 9, 1);
       	 }
		 if (switchSafetyArea11.isChecked() == false) 
       	 {
			 SetRegBit(SceneReg, 10, 0);
       	 }
       	 else
       	 {
			 SetRegBit(SceneReg, 10, 1);
       	 }
		 if (switchSafetyArea12.isChecked() == false) 
       	 {
			 SetRegBit(SceneReg, 11, 0);
       	 }
       	 else
       	 {
			 SetRegBit(SceneReg, 11, 1);
       	 }
		 if (switchSafetyArea13.isChecked() == false) 
       	 {
			 SetRegBit(SceneReg, 12, 0);
       	 }
       	 else
       	 {
			 SetRegBit(SceneReg, 12, 1);
       	 }
		 if (switchSafetyArea14.isChecked() == false) 
       	 {
			 SetRegBit(SceneReg, 13, 0);
       	 }
       	 else
       	 {
			 SetRegBit(SceneReg, 13, 1);
       	 }
		 if (switchSafetyArea15.isChecked() == false) 
       	 {
			 SetRegBit(SceneReg, 14, 0);
       	 }
       	 else
       	 {
			 SetRegBit(SceneReg, 14, 1);
       	 }
		 if (switchSafetyArea16.isChecked() == false) 
       	 {
			 SetRegBit(SceneReg, 15, 0);
       	 }
       	 else
       	 {
			 SetRegBit(SceneReg, 15, 1);
       	 }
		 if (switchSafetyArea17.isChecked() == false) 
       	 {
			 SetRegBit(SceneReg, 16, 0);
       	 }
       	 else
       	 {
			 SetRegBit(SceneReg, 16, 1);
       	 }
		 if (switchSafetyArea18.isChecked() == false) 
       	 {
			 SetRegBit(SceneReg, 17, 0);
       	 }
       	 else
       	 {
			 SetRegBit(SceneReg, 17, 1);
       	 }
		 if (switchSafetyArea19.isChecked() == false) 
       	 {
			 SetRegBit(SceneReg, 18, 0);
       	 }
       	 else
       	 {
			 SetRegBit(SceneReg, 18, 1);
       	 }
		 if (switchSafetyArea20.isChecked() == false) 
       	 {
			 SetRegBit(SceneReg, 19, 0);
       	 }
       	 else
       	 {
			 SetRegBit(SceneReg, 19, 1);
       	 }
		 if (switchSafetyArea21.isChecked() == false) 
       	 {
			 SetRegBit(SceneReg, 20, 0);
       	 }
       	 else
       	 {
			 SetRegBit(SceneReg, 20, 1);
       	 }
		 if (switchSafetyArea22.isChecked() == false) 
       	 {
			 SetRegBit(SceneReg, 21, 0);
       	 }
       	 else
       	 {
			 SetRegBit(SceneReg, 21, 1);
       	 }
		 if (switchSafetyArea23.isChecked() == false) 
       	 {
			 SetRegBit(SceneReg, 22, 0);
       	 }
       	 else
       	 {
			 SetRegBit(SceneReg, 22, 1);
       	 }
		 if (switchSafetyArea24.isChecked() == false) 
       	 {
			 SetRegBit(SceneReg, 23, 0);
       	 }
       	 else
       	 {
			 SetRegBit(SceneReg, 23, 1);
       	 }
		 if (switchSafetyArea25.isChecked() == false) 
       	 {
			 SetRegBit(SceneReg, 24, 0);
       	 }
       	 else
       	 {
			 SetRegBit(SceneReg, 24, 1);
       	 }
		 if (switchSafetyArea26.isChecked() == false) 
       	 {
			 SetRegBit(SceneReg, 25, 0);
       	 }
       	 else
       	 {
			 SetRegBit(SceneReg, 25, 1);
       	 }
		 if (switchSafetyArea27.isChecked() == false) 
       	 {
			 SetRegBit(SceneReg, 26, 0);
       	 }
       	 else
       	 {
			 SetRegBit(SceneReg, 26, 1);
       	 }
		 if (switchSafetyArea28.isChecked() == false) 
       	 {
			 SetRegBit(SceneReg, 27, 0);
       	 }
       	 else
       	 {
			 SetRegBit(SceneReg, 27, 1);
       	 }
		 if (switchSafetyArea29.isChecked() == false) 
       	 {
			 SetRegBit(SceneReg, 28, 0);
       	 }
       	 else
       	 {
			 SetRegBit(SceneReg, 28, 1);
       	 }
		 if (switchSafetyArea30.isChecked() == false) 
       	 {
			 SetRegBit(SceneReg, 29, 0);
       	 }
       	 else
       	 {
			 SetRegBit(SceneReg, 29, 1);
       	 }
		 if (switchSafetyArea31.isChecked() == false) 
       	 {
			 SetRegBit(SceneReg, 30, 0);
       	 }
       	 else
       	 {
			 SetRegBit(SceneReg, 30, 1);
       	 }
		 // Bit 31 is the last one an int could hold; the long arithmetic in SetRegBit keeps this
		 // and the higher bits apart from the low ones.
		 if (switchSafetyArea32.isChecked() == false) 
       	 {
			 SetRegBit(SceneReg, 31, 0);
       	 }
       	 else
       	 {
			 SetRegBit(SceneReg, 31, 1);
       	 }
		 // From bit 32 on the value only fits because SceneReg is a long. With 32-bit arithmetic
		 // this bit would land on bit 0.
		 if (switchSafetyArea33.isChecked() == false) 
       	 {
			 SetRegBit(SceneReg, 32, 0);
       	 }
       	 else
       	 {
			 SetRegBit(SceneReg, 32, 1);
       	 }
		 if (switchSafetyArea34.isChecked() == false) 
       	 {
			 SetRegBit(SceneReg, 33, 0);
       	 }
       	 else
       	 {
			 SetRegBit(SceneReg, 33, 1);
       	 }
		 if (switchSafetyArea35.isChecked() == false) 
       	 {
			 SetRegBit(SceneReg, 34, 0);
       	 }
       	 else
       	 {
			 SetRegBit(SceneReg, 34, 1);
       	 }
		 if (switchSafetyArea36.isChecked() == false) 
       	 {
			 SetRegBit(SceneReg, 35, 0);
       	 }
       	 else
       	 {
			 SetRegBit(SceneReg, 35, 1);
       	 }
		 if (switchSafetyArea37.isChecked() == false) 
       	 {
			 SetRegBit(SceneReg, 36, 0);
       	 }
       	 else
       	 {
			 SetRegBit(SceneReg, 36, 1);
       	 }
		 if (switchSafetyArea38.isChecked() == false) 
       	 {
			 SetRegBit(SceneReg, 37, 0);
       	 }
       	 else
       	 {
			 SetRegBit(SceneReg, 37, 1);
       	 }
		 if (switchSafetyArea39.isChecked() == false) 
       	 {
			 SetRegBit(SceneReg, 38, 0);
       	 }
       	 else
       	 {
			 SetRegBit(SceneReg, 38, 1);
       	 }
		 if (switchSafetyArea40.isChecked() == false) 
       	 {
			 SetRegBit(SceneReg, 39, 0);
       	 }
       	 else
       	 {
			 SetRegBit(SceneReg, 39, 1);
       	 }
		 if (switchSafetyArea41.isChecked() == false) 
       	 {
			 SetRegBit(SceneReg, 40, 0);
       	 }
       	 else
       	 {
			 SetRegBit(SceneReg, 40, 1);
       	 }
		 if (switchSafetyArea42.isChecked() == false) 
       	 {
			 SetRegBit(SceneReg, 41, 0);
       	 }
       	 else
       	 {
			 SetRegBit(SceneReg, 41, 1);
       	 }
		 if (switchSafetyArea43.isChecked() == false) 
       	 {
			 SetRegBit(SceneReg, 42, 0);
       	 }
       	 else
       	 {
			 SetRegBit(SceneReg, 42, 1);
       	 }
		 if (switchSafetyArea44.isChecked() == false) 
       	 {
			 SetRegBit(SceneReg, 43, 0);
       	 }
       	 else
       	 {
			 SetRegBit(SceneReg, 43, 1);
       	 }
		 if (switchSafetyArea45.isChecked() == false) 
       	 {
			 SetRegBit(SceneReg, 44, 0);
       	 }
       	 else
       	 {
			 SetRegBit(SceneReg, 44, 1);
       	 }
		 // Last switch, bit 45; after this SceneReg[0] holds the full 46-bit pattern that is sent.
		 if (switchSafetyArea46.isChecked() == false) 
       	 {
			 SetRegBit(SceneReg, 45, 0);
       	 }
       	 else
       	 {
			 SetRegBit(SceneReg, 45, 1);
       	 }
       	 // Non-cancelable, so the user cannot leave the screen or start a second save while the
       	 // thread below waits.
       	 mpdialog=ProgressDialog.show(this, "\u63d0\u793a", "\u4fdd\u5b58\u4e2d\u2026\u2026",false);
       	 mpdialog.setIndeterminate(false);
       	 mpdialog.setCancelable(false);
		 // Runs off the UI thread because the loop sleeps for up to about four seconds; doing that
		 // on the UI thread would also block the handler that ends the wait.
		 new Thread(new Runnable(){
			 public void run()
			 {
		     	 // Counts polling rounds; each round sleeps for at least 1 ms, so the limit below
		     	 // gives a wait of about four seconds or more.
		     	 int TimeOut;
		     	 TimeOut=0;
		         // Cleared before the request so a write reply left from an earlier save cannot
		         // end the wait at once.
		         WifiUiMsg.Function   = 0;
		         // Stores the new value in the shared buffer before sending, so the buffer shows
		         // the new value even if no reply ever arrives.
		         WifiUiMsg.SafetySceneBuf[WifiUiMsg.SafetySceneChannel]  = SceneReg[0];
		         MyApp myApp=(MyApp)getApplication();
		         Wifi_2 wifi=myApp.GetWifi();
		         // Sends the packed scene word with the type word last received. The type bits are
		         // never changed on this screen, so the switches' visibility is never altered by a
		         // save.
		         wifi.SetSafetyScenseSwitchReg(WifiUiMsg.SafetySceneChannel, SceneReg[0], WifiUiMsg.SafetyType);
		         //每mS检查一次是否布防成功，如果在4S内还没有检查到则认为布防失败
		         while(WifiUiMsg.Function!=Wifi_2.FLAG_SetSafetySceneSwitchReg)
		         { 
		           // The loop ends as soon as the handler on the UI thread sets Function to the
		           // write reply code. Otherwise it stops after the counter passes the limit.
		           TimeOut++;
		           // Passing 4000 means 4000 sleeps of at least 1 ms each have run with no write
		           // reply.
		           if(TimeOut>4000)
		           {
		        	 break;  
		           } 
		           try {
	    		 	       // An interrupt only prints a trace and the loop goes on, so the timeout
	    		 	       // is counted in rounds and not in exact time.
	    		 	       Thread.sleep(1);//延时1mS            
	    		     } catch (InterruptedException e) {
	    		 	          e.printStackTrace();
	    		     }
		         }
		         // Checked again because the loop also exits on timeout; only the write reply code
		         // counts as success.
		         if(WifiUiMsg.Function==Wifi_2.FLAG_SetSafetySceneSwitchReg)
		         {
		        	// On success the activity closes with its slide-out animation; the screen is
		        	// not redrawn first.
		        	finish();
		         }
		         else
		         { 
		        	// On timeout a failure code is posted instead of showing a toast here, because
		        	// the toast has to be created on the UI thread through the handler.
		        	Message message = new Message();
					message.what = FLAG_SetSafetySceneSwitchReg_FAILED;
					message.obj  = "\u5b89\u9632\u60c5\u666f\u4fdd\u5b58\u5931\u8d25\uff01";
					// Sends to whatever handler the application object holds at this moment, which
					// is the one installed by the latest onResume.
					Handler handerWifiMsg=myApp.GetHandler();//自定义的Handler，此Handler通过SetHandler实现
					handerWifiMsg.sendMessage(message);		         
		         } 
		         //关闭进度框
		         mpdialog.dismiss();
			 }
		}).start();	 
	} 
}
