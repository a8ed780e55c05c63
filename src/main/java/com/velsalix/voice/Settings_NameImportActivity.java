/*
 * Moves the table of device, voice, event and safety-area names between the phone and the remote
 * side one page at a time, in both directions. onResume installs a main-thread Handler on the
 * application object. btn_Import and btn_Export each start a worker thread that requests or sends
 * one page through Wifi_2 and polls ReadPageFlag or WritePageFlag until the handler reports that
 * page, giving up after about 4000 one-millisecond polls. Each page holds 97 slots of 21 bytes,
 * and a slot's global index page*97+j picks which WifiUiMsg array it belongs to. Imported names
 * are also saved to SharedPreferences as '#'-joined lists through readPreferencesStringBuf and
 * writePreferencesStringBuf.
 */
package com.velsalix.voice;

import Wifi.Wifi_2;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Arrays;

public class Settings_NameImportActivity extends Activity  {

	ProgressBar progressBar1 = null;
	TextView progressBarTextView = null;
	/**
	 * Number of pages per transfer; 20 holds only until onCreate replaces it with a value computed
	 * from the WifiUiMsg table sizes. It is also the divisor for the percentage shown after each
	 * page.
	 */
	int PageMax = 20;
	/**
	 * Message code for import progress, sent by the page-decoding thread to the handler. It shares
	 * the switch in onResume with the Wifi_2 codes, so a value equal to one of them would be a
	 * duplicate case label and fail to compile.
	 */
	private static final int FLAG_ImportOK = 61167;
	/**
	 * 0xff means no page has been confirmed yet. The import thread in the handler stores a page
	 * number here once that page is decoded and saved, and the btn_Import loop waits for it to
	 * equal the page it asked for; WritePageFlag plays the same part for btn_Export.
	 */
	int ReadPageFlag = 0xff;
	int WritePageFlag = 0xff;
	
	@Override
	protected void onResume() {
		MyApp myApp = (MyApp) this.getApplication();
	    myApp.GetHandler();  
		// Built on the main thread in onResume, so handleMessage runs there and may update the
		// views. A new handler is built and registered on every resume.
		Handler  handerWifiMsg = new Handler() {
	    	@Override
            public void handleMessage(Message msg) { 	        
            	switch(msg.what) {
	            case Wifi_2.FLAG_ReadDeviceNameDataFlash :
	        			WifiUiMsg.Function = Wifi_2.FLAG_ReadDeviceNameDataFlash;
	                    WifiUiMsg.obj = msg.obj;
	            		// The page arrives as an int array: element 0 is the page number, element
	            		// 1 the byte count, and the rest one byte per int. Decoding and saving run
	            		// on a new thread so that the many preference commits stay off the main
	            		// thread.
	            		new Thread(new Runnable(){
	                         public void run() {
	                             int DeviceNameDataBuf[] = (int[])WifiUiMsg.obj;
	                             int j,z;
	                             MyApp application = (MyApp)getApplication();	
	                             
	                             if(DeviceNameDataBuf == null || DeviceNameDataBuf.length < 2){
	                            	 return;
	                             }
	                             int page = DeviceNameDataBuf[0];
	                             int len  = DeviceNameDataBuf[1];
	                             // A page outside 0 to PageMax-1, or a length that runs past the
	                             // array, ends the thread before ReadPageFlag is set. The import
	                             // loop then waits out its timeout for that page and moves on.
	                             if(page < 0 || page >= PageMax || len < 0 || len > DeviceNameDataBuf.length - 2){
	                            	 return;
	                             }
	                             byte[] buf  = new byte[len] ;// 定义一个byte类型的数组，读缓存
	            				 for(j=0;j<len ;j++){
	            					 // The cast keeps only the low 8 bits of each int.
	            					 buf[j] = (byte) DeviceNameDataBuf[2+j]; 
	            				 }
	                             	
	                             Message message = new Message();	
	                             message.what = FLAG_ImportOK;	
	                             // Percentage after this page, truncated: with PageMax 20, page 0
	                             // gives 5% and page 19 gives (20/20)*100 = 100%. Only the last
	                             // page reaches 100, which is what the handler checks before
	                             // hiding the progress views.
	                             message.obj = (int)(((float)(page+1)/PageMax)*100)+"%"; 
	         	      		     // Progress goes through the application's handler instead of
	         	      		     // touching the views here, because this code runs on a worker
	         	      		     // thread; that handler must be the one registered in onResume for
	         	      		     // FLAG_ImportOK to reach this screen.
	         	      		     Handler handerWifiMsg = application.GetHandler();  
	                             handerWifiMsg.sendMessage(message);        // 发送消息message                          	
	     
	                             // 每页97个名字，每个21字节：1字节长度 + 20字节GBK编码
	         	    			 for(j=0;j<97 && (j*21+21)<=len;j++){
	         	    				// Only whole 21-byte slots inside len are read: len 100 yields
	         	    				// slots 0 to 3, since slot 4 would end at byte 105. Byte 0 of
	         	    				// a slot is the name's GBK length and bytes 1 to 20 hold the
	         	    				// text, so a length above 20 decodes as the text 'null'.
	         	    				byte buflen = buf[j*21];
	         	    				byte[] tempbuf =  new byte[20];
	         	    				for(z = 0;z<20;z++){
	         	    					tempbuf[z] = buf[j*21+z+1];
	         	    				}
	         	    				
	         	    				
	         	    				// The global index picks the target table: 0 to 430 are device
	         	    				// names, then VoiceDeviceMax voice-in names, VoiceDeviceMax
	         	    				// voice-out names, EventMax event-in names, EventMax event-out
	         	    				// names and 46 safety-area names, in the same order btn_Export
	         	    				// writes them. For example, page 4, slot 50 is index 438,
	         	    				// which lands in VoiceInBuf[7]. Indices past the last range
	         	    				// are skipped.
	         	    				if((page*97+j) < 431){
	         	    					WifiUiMsg.DeviceName[(page*97+j)] = HexToChinese(tempbuf,buflen);
	         	    					
	         	    					Log.d("导入完成"+page+":"+(page*97+j),":"+WifiUiMsg.DeviceName[(page*97+j)]);
	         	    					
	         	    					// Each slot reads the whole stored list, changes one entry
	         	    					// and commits the list again.
	         	    					String[] StringDeviceBuf = readPreferencesStringBuf(WifiUiMsg.PROGRAM_ID,WifiUiMsg.PROGRAM_ID+"DeviceName");
	         	    					// If the stored array is missing or has the wrong size,
	         	    					// the full 431-entry default table is written first. This
	         	    					// way the one slot set below lands in a complete array. An
	         	    					// empty preference reads as no entries, so it also takes
	         	    					// this path.
	         	    					if(StringDeviceBuf.length != 431){
	         	    						StringDeviceBuf = new String[431];
	         	    						StringDeviceBuf[0] = "筒灯";
	         	    						StringDeviceBuf[1] = "蓝色灯";
	         	    						StringDeviceBuf[2] = "吊灯";
	         	    						StringDeviceBuf[3] = "厨房灯";
	         	    						StringDeviceBuf[4] = "客厅大灯";
	         	    						StringDeviceBuf[5] = "卧室大灯";
	         	    						StringDeviceBuf[6] = "热水器";
	         	    						StringDeviceBuf[7] = "微波炉";
	         	    						StringDeviceBuf[8] = "厕所灯";
	         	    						StringDeviceBuf[9] = "射灯";
	         	    						StringDeviceBuf[10] = "洒水";
	         	    						StringDeviceBuf[11] = "门口";
	         	    						StringDeviceBuf[12] = "电冰箱";
	         	    						StringDeviceBuf[13] = "电饭锅";
	         	    						StringDeviceBuf[14] = "热水器";
	         	    						StringDeviceBuf[15] = "阳台大灯";
	         	    						StringDeviceBuf[16] = "客厅空调";
	         	    						StringDeviceBuf[17] = "卧室空调";
	         	    						StringDeviceBuf[18] = "客厅窗帘";
	         	    						StringDeviceBuf[19] = "主卧窗帘";
	         	    						StringDeviceBuf[20] = "次卧窗帘";
	         	    						StringDeviceBuf[21] = "书房窗帘";
	         	    						StringDeviceBuf[22] = "阳台窗帘";
	         	    						StringDeviceBuf[23] = "客厅插座";
	         	    						StringDeviceBuf[24] = "卧室插座";
	         	    						StringDeviceBuf[25] = "书房插座";
	         	    						StringDeviceBuf[26] = "儿童房插座";
	         	    						StringDeviceBuf[27] = "阳台插座";
	         	    						StringDeviceBuf[28] = "客厅调光";
	         	    						StringDeviceBuf[29] = "卧室调光";
	         	    						StringDeviceBuf[30] = "全部布防";
	         	    						StringDeviceBuf[31] = "全部撤防";
	         	    						StringDeviceBuf[32] = "离家";
	         	    						StringDeviceBuf[33] = "回家";
	         	    						StringDeviceBuf[34] = "浪漫";
	         	    						StringDeviceBuf[35] = "安防";
	         	    						for(z=36;z<48;z++){
	         	    							StringDeviceBuf[z] = "制冷"+(z-38+15)+"度";
	         	    		                }
	         	    						for(z=48;z<60;z++){
	         	    							StringDeviceBuf[z] = "制冷"+(z-48+15)+"度";
	         	    		                }
	         	    						StringDeviceBuf[60] = "打开电视";
	         	    						StringDeviceBuf[61] = "关闭电视";
	         	    						StringDeviceBuf[62] = "增大音量";
	         	    						StringDeviceBuf[63] = "上个节目";
	         	    						StringDeviceBuf[64] = "降低音量";
	         	    						StringDeviceBuf[65] = "下个节目";
	         	    						StringDeviceBuf[66] = "视频切换";
	         	    						StringDeviceBuf[67] = "待机";
	         	    						StringDeviceBuf[68] = "电视自定义一";
	         	    						StringDeviceBuf[69] = "电视自定义二";
	         	    						StringDeviceBuf[70] = "第一频道";
	         	    						StringDeviceBuf[71] = "第二频道";
	         	    						StringDeviceBuf[72] = "第三频道";
	         	    						StringDeviceBuf[73] = "第四频道";
	         	    						StringDeviceBuf[74] = "第五频道";
	         	    						StringDeviceBuf[75] = "第六频道";
	         	    						StringDeviceBuf[76] = "第七频道";
	         	    						StringDeviceBuf[77] = "第八频道";
	         	    						StringDeviceBuf[78] = "第九频道";
	         	    						StringDeviceBuf[79] = "地理频道";
	         	    						// The numbered defaults run as follows: entries 80 to
	         	    						// 94 end in 1 to 15, entries 95 to 294 in 1 to 200,
	         	    						// and entries 331 to 380 and 381 to 430 each in 1 to
	         	    						// 50.
	         	    						for(z=80;z<95;z++){
	         	    							StringDeviceBuf[z] = "窗帘"+(z-80+1);
	         	    		                }
	         	    						for(z=95;z<295;z++){
	         	    							StringDeviceBuf[z] = "触摸开关"+(z-95+1);
	         	    		                }
	         	    						for(z=295;z<331;z++){
	         	    							StringDeviceBuf[z] = "情景"+(z-290);
	         	    		                }
	         	    						for(z=331;z<381;z++){
	         	    							StringDeviceBuf[z] = "无线DIY"+(z-331+1);
	         	    		                }
	         	    						for(z=381;z<431;z++){
	         	    							StringDeviceBuf[z] = "语音播报"+(z-381+1);
	         	    		                }
	         	    						writePreferencesStringBuf(WifiUiMsg.PROGRAM_ID,WifiUiMsg.PROGRAM_ID+"DeviceName",StringDeviceBuf);
	         	    					}
	         	    					// The decoded name replaces only the entry at its own
	         	    					// index; every other entry keeps its stored or default
	         	    					// value.
	         	    					StringDeviceBuf[(page*97+j)] = WifiUiMsg.DeviceName[(page*97+j)] ;
	     
	         	    					writePreferencesStringBuf(WifiUiMsg.PROGRAM_ID,WifiUiMsg.PROGRAM_ID+"DeviceName",StringDeviceBuf);
	         	    				}else if(((page*97+j) >= 431)&&((page*97+j)< (431+WifiUiMsg.VoiceDeviceMax))){
	         	    					WifiUiMsg.VoiceInBuf[(page*97+j-431)] = HexToChinese(tempbuf,buflen);
	         	    					
	         	    					Log.d("导入完成"+page+":"+(page*97+j),":"+WifiUiMsg.VoiceInBuf[(page*97+j-431)]);
	         	    					
	         	    					String[] StringVoiceBuf = new String[WifiUiMsg.VoiceDeviceMax];
	         	    					StringVoiceBuf = readPreferencesStringBuf(WifiUiMsg.PROGRAM_ID,WifiUiMsg.PROGRAM_ID+"VoiceInBuf"); 	
	         	    					// Arrays.copyOf fixes the length at VoiceDeviceMax
	         	    					// whatever was stored. A shorter or missing list is padded
	         	    					// with null entries, which writePreferencesStringBuf saves
	         	    					// as the text 'null', and a longer list is cut.
	         	    					StringVoiceBuf = Arrays.copyOf(StringVoiceBuf, WifiUiMsg.VoiceDeviceMax);
	         	    					StringVoiceBuf[(page*97+j-431)] = WifiUiMsg.VoiceInBuf[(page*97+j-431)];
	         	    					writePreferencesStringBuf(WifiUiMsg.PROGRAM_ID,WifiUiMsg.PROGRAM_ID+"VoiceInBuf",StringVoiceBuf);
	         	    				}else if(((page*97+j) >= (431+WifiUiMsg.VoiceDeviceMax))&&((page*97+j)< (431+WifiUiMsg.VoiceDeviceMax*2))){
	         	    					WifiUiMsg.VoiceOutBuf[(page*97+j-431-WifiUiMsg.VoiceDeviceMax)] = HexToChinese(tempbuf,buflen);   
	         	    				
	         	    					Log.d("导入完成"+page+":"+(page*97+j),":"+WifiUiMsg.VoiceOutBuf[(page*97+j-431-WifiUiMsg.VoiceDeviceMax)]);
	         	    					
	         	    					String[] StringVoiceBuf = new String[WifiUiMsg.VoiceDeviceMax];
	         	    					StringVoiceBuf = readPreferencesStringBuf(WifiUiMsg.PROGRAM_ID,WifiUiMsg.PROGRAM_ID+"VoiceOutBuf");   
	         	    					StringVoiceBuf = Arrays.copyOf(StringVoiceBuf, WifiUiMsg.VoiceDeviceMax);
	         	    					StringVoiceBuf[(page*97+j-431-WifiUiMsg.VoiceDeviceMax)] = WifiUiMsg.VoiceOutBuf[(page*97+j-431-WifiUiMsg.VoiceDeviceMax)];
	         	    					writePreferencesStringBuf(WifiUiMsg.PROGRAM_ID,WifiUiMsg.PROGRAM_ID+"VoiceOutBuf",StringVoiceBuf);
	         	    					
	         	    				}else if(((page*97+j) >= (431+WifiUiMsg.VoiceDeviceMax*2))&&((page*97+j)< (431+WifiUiMsg.VoiceDeviceMax*2+WifiUiMsg.EventMax))){
	         	    					WifiUiMsg.EventVoiceIn[(page*97+j-431-WifiUiMsg.VoiceDeviceMax*2)] = HexToChinese(tempbuf,buflen);
	         	    					
	         	    					Log.d("导入完成"+page+":"+(page*97+j),":"+WifiUiMsg.EventVoiceIn[(page*97+j-431-WifiUiMsg.VoiceDeviceMax*2)]);
	         	    					
	         	    					String[] StringVoiceBuf = new String[WifiUiMsg.EventMax];
	         	    					StringVoiceBuf = readPreferencesStringBuf(WifiUiMsg.PROGRAM_ID,WifiUiMsg.PROGRAM_ID+"EventVoiceIn");   
	         	    					StringVoiceBuf = Arrays.copyOf(StringVoiceBuf, WifiUiMsg.EventMax);
	         	    					StringVoiceBuf[(page*97+j-431-WifiUiMsg.VoiceDeviceMax*2)] = WifiUiMsg.EventVoiceIn[(page*97+j-431-WifiUiMsg.VoiceDeviceMax*2)];
	         	    					writePreferencesStringBuf(WifiUiMsg.PROGRAM_ID,WifiUiMsg.PROGRAM_ID+"EventVoiceIn",StringVoiceBuf);
	         	    					
	         	    				}else if(((page*97+j) >= (431+WifiUiMsg.VoiceDeviceMax*2+WifiUiMsg.EventMax))&&((page*97+j)< (431+WifiUiMsg.VoiceDeviceMax*2+WifiUiMsg.EventMax*2))){
	         	    					WifiUiMsg.EventVoiceOut[(page*97+j-431-WifiUiMsg.VoiceDeviceMax*2-WifiUiMsg.EventMax)] = HexToChinese(tempbuf,buflen);
	         	    					
	         	    					Log.d("导入完成"+page+":"+(page*97+j),":"+WifiUiMsg.EventVoiceOut[(page*97+j-431-WifiUiMsg.VoiceDeviceMax*2-WifiUiMsg.EventMax)]);
	         	    					
	         	    					String[] StringVoiceBuf = new String[WifiUiMsg.EventMax];
	         	    					StringVoiceBuf = readPreferencesStringBuf(WifiUiMsg.PROGRAM_ID,WifiUiMsg.PROGRAM_ID+"EventVoiceOut");   
	         	    					StringVoiceBuf = Arrays.copyOf(StringVoiceBuf, WifiUiMsg.EventMax);
	         	    					StringVoiceBuf[(page*97+j-431-WifiUiMsg.VoiceDeviceMax*2-WifiUiMsg.EventMax)] = WifiUiMsg.EventVoiceOut[(page*97+j-431-WifiUiMsg.VoiceDeviceMax*2-WifiUiMsg.EventMax)];
	         	    					writePreferencesStringBuf(WifiUiMsg.PROGRAM_ID,WifiUiMsg.PROGRAM_ID+"EventVoiceOut",StringVoiceBuf);
	         	    				}else if(((page*97+j) >= (431+WifiUiMsg.VoiceDeviceMax*2+WifiUiMsg.EventMax*2))&&((page*97+j)< (431+WifiUiMsg.VoiceDeviceMax*2+WifiUiMsg.EventMax*2+46))){
	         	    					// Safety-area slots follow both event tables, so their
	         	    					// offset subtracts 431, two VoiceDeviceMax and two
	         	    					// EventMax.
	         	    					WifiUiMsg.SafetyAreaName[(page*97+j-431-WifiUiMsg.VoiceDeviceMax*2-WifiUiMsg.EventMax*2)] = HexToChinese(tempbuf,buflen);
	         	    					
	         	    					Log.d("导入完成"+page+":"+(page*97+j),":"+WifiUiMsg.SafetyAreaName[(page*97+j-431-WifiUiMsg.VoiceDeviceMax*2-WifiUiMsg.EventMax*2)]);
	         	    					
	         	    					String[] StringVoiceBuf = readPreferencesStringBuf(WifiUiMsg.PROGRAM_ID,WifiUiMsg.PROGRAM_ID+"SafetyAreaName");   
	         	    					StringVoiceBuf = Arrays.copyOf(StringVoiceBuf, WifiUiMsg.SafetyAreaMax);
	         	    					StringVoiceBuf[(page*97+j-431-WifiUiMsg.VoiceDeviceMax*2-WifiUiMsg.EventMax*2)] = WifiUiMsg.SafetyAreaName[(page*97+j-431-WifiUiMsg.VoiceDeviceMax*2-WifiUiMsg.EventMax*2)];
	         	    					writePreferencesStringBuf(WifiUiMsg.PROGRAM_ID,WifiUiMsg.PROGRAM_ID+"SafetyAreaName",StringVoiceBuf);
	         	    				}
	         	    			 }	         	    			 	
	         	    			 // Set only after every slot of the page is stored, so the import
	         	    			 // loop does not request the next page while this one is still
	         	    			 // being written, unless its wait has already timed out.
	         	    			 ReadPageFlag = page;
	                         }
	                      }).start(); 
	            		break;                        	
	            case Wifi_2.FLAG_WriteDeviceNameDataFlash :{
            			WifiUiMsg.Function = Wifi_2.FLAG_WriteDeviceNameDataFlash;
	            		// The write acknowledgement carries the page number as an Integer, and
	            		// storing it releases the btn_Export loop waiting on WritePageFlag.
	            		int page =  (Integer) msg.obj;
            			WritePageFlag = page;
            			// Same truncated percentage as the import path, so only the last page
            			// shows 100% and hides the progress views with the upload toast.
            			String pecent = (int)(((float)(page+1)/PageMax)*100)+"%";
            			progressBarTextView.setText(pecent);
            			if(pecent.contains("100%")){
            				progressBar1.setVisibility(View.INVISIBLE);	
    						progressBarTextView.setVisibility(View.INVISIBLE);
    						Toast.makeText(Settings_NameImportActivity.this, "上传成功！", Toast.LENGTH_SHORT).show();
            			}
	            	}
		            break;
	            case FLAG_ImportOK :{
		        		// msg.obj is the percentage string built by the import thread.
		        		progressBarTextView.setText(msg.obj.toString());
        				if(msg.obj.toString().contains("100%")){
            				progressBar1.setVisibility(View.INVISIBLE);	
    						progressBarTextView.setVisibility(View.INVISIBLE);
 							Toast.makeText(Settings_NameImportActivity.this, "下载成功！", Toast.LENGTH_SHORT).show();

            			}
	            	}
		            break;
				case Wifi_2.FLAG_WrongPassword :
					// msg.obj carries the text to show.
					Toast.makeText(Settings_NameImportActivity.this, msg.obj.toString(), Toast.LENGTH_SHORT).show();
					break;        	
				case Wifi_2.FLAG_SEND_FAILED :
					try {
						ServiceConnection conn = new ServiceConnection() {
				 					public void onServiceConnected(ComponentName name, IBinder service) { }
				 					public void onServiceDisconnected(ComponentName name) { }
				 				};
	    				// setPackage limits the action to this app's own package. The service is
	    				// bound with an empty connection, started, and unbound right away; because
	    				// it was started, it keeps running after the unbind. Any exception skips
	    				// the toast silently.
	    				Intent IntentService = new Intent("com.velsalix.voice.WifiService").setPackage(getPackageName());
	    				bindService(IntentService, conn, Context.BIND_AUTO_CREATE);
	    				startService(IntentService);	    					
	    				unbindService(conn);
	    				Toast.makeText(Settings_NameImportActivity.this, "发送失败，网络正在重新连接...", Toast.LENGTH_SHORT).show();
    				} catch(Exception e) {  }
					break;
				case Wifi_2.FLAG_OFFLINE :
					try {
						ServiceConnection conn = new ServiceConnection() {
				 					public void onServiceConnected(ComponentName name, IBinder service) { }
				 					public void onServiceDisconnected(ComponentName name) { }
				 				};
	    				// Same reconnect steps as FLAG_SEND_FAILED, followed by the offline
	    				// message.
	    				Intent IntentService = new Intent("com.velsalix.voice.WifiService").setPackage(getPackageName());
	    				bindService(IntentService, conn, Context.BIND_AUTO_CREATE);
	    				startService(IntentService);	    					
	    				unbindService(conn);
	    				Toast.makeText(Settings_NameImportActivity.this, "网络离线，正在重新连接...", Toast.LENGTH_SHORT).show();
    				} catch(Exception e) {  }
					break;			
	            default:
	                break;
            }
            
        	super.handleMessage(msg);
		} 
    };
	    myApp.SetHandler(handerWifiMsg);  
		super.onResume();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settings_name_import);
		overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);		
		progressBar1 = (ProgressBar) this.findViewById(R.id.progressBar1);
		progressBarTextView = (TextView) this.findViewById(R.id.progressBarTextView);
		// Hidden until a transfer is confirmed in one of the dialogs.
		progressBar1.setVisibility(View.INVISIBLE);	
		progressBarTextView.setVisibility(View.INVISIBLE);
		// One page per 97 names, plus one: with a total of 600 names, 600/97 is 6 and PageMax is
		// 7, covering indices 0 to 678.
		PageMax = ((WifiUiMsg.EventMax*2+431+WifiUiMsg.VoiceDeviceMax*2+46)/97+1);
	}
	
	public void btn_Import(View view){
		// Asks for confirmation because the download overwrites the names stored on the phone.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setIcon(getResources().getDrawable(R.drawable.login_error_icon));//设置图标
		builder.setMessage("下载后，手机数据将会被覆盖，确定要执行吗？");
		builder.setTitle("提示");
		
		builder.setPositiveButton("确定",new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				progressBar1.setVisibility(View.VISIBLE);	
				progressBarTextView.setVisibility(View.VISIBLE);
				progressBarTextView.setText("0%");
			
				// Runs off the main thread because it sleeps while waiting for each page; each
				// reply is decoded by the handler from onResume.
				new Thread(new Runnable(){
		             public void run() {
		             	
		                 int k;
						 
						 for(k =0;k<PageMax;k++){
							 int timeOut = 0;
							 // Cleared before each request so that the previous page's number
							 // cannot end this wait early.
							 ReadPageFlag = 0xff;
							 
							 MyApp myApp = (MyApp)getApplication();
							 Wifi_2 wifi = myApp.GetWifi();
							 wifi.ReadDeviceNameDataFlash(k);
								
							 while(ReadPageFlag != k){
								 // About 4000 polls of at least 1 ms each. On timeout the loop
								 // goes on to the next page without retrying or stopping.
								 if(timeOut++>=4000){
									 break;
								 }
								 try {
	 								Thread.sleep(1);
	 							} catch (InterruptedException e1) {
	 								e1.printStackTrace();
	 							}
							 }
						 }
		            }
		         }).start(); 
			}
		});
		
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		
		builder.create().show();
	}
	
	
	public void btn_Export(View view){
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setIcon(getResources().getDrawable(R.drawable.login_error_icon));//设置图标
		builder.setMessage("上传后，服务器数据将会被覆盖，确定要执行吗？");
		builder.setTitle("提示");
		
		builder.setPositiveButton("确定",new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				progressBar1.setVisibility(View.VISIBLE);	
				progressBarTextView.setVisibility(View.VISIBLE);
				progressBarTextView.setText("0%");
			
				new Thread(new Runnable(){
		             public void run() {
		             	
		            	 // 97 slots of 21 bytes fill bytes 0 to 2036 of the 2048 sent, so the last
		            	 // 11 bytes stay zero.
		            	 byte[] buf  = new byte[2048] ;// 定义一个byte类型的数组，写缓存
		             	 byte[] nametempbuf  = new byte[20] ;
		            	 byte[] namebuf  = new byte[21] ;
			             int j,h,k;
						 
						 for(k =0;k<PageMax;k++){
			    			 // Each slot is laid out as onResume reads it back: a length byte,
			    			 // then 20 bytes of GBK text, in the same index ranges. For example, a
			    			 // four-character Chinese name takes 8 GBK bytes, so byte 0 is 8.
			    			 for(j=0;j<97;j++){
			    				 if((k*97+j)< 431){
			    					ChineseToHex(WifiUiMsg.DeviceName[(k*97+j)],nametempbuf);
			    					namebuf[0] = (byte) GetChineseLength(WifiUiMsg.DeviceName[(k*97+j)]);
			    				 }else if((k*97+j)< (431+WifiUiMsg.VoiceDeviceMax)){
			    					ChineseToHex(WifiUiMsg.VoiceInBuf[(k*97+j-431)],nametempbuf);
			    					namebuf[0] = (byte) GetChineseLength(WifiUiMsg.VoiceInBuf[(k*97+j-431)]);
			    				 }else if((k*97+j)< (431+WifiUiMsg.VoiceDeviceMax*2)){
			    					ChineseToHex(WifiUiMsg.VoiceOutBuf[(k*97+j-431-WifiUiMsg.VoiceDeviceMax)],nametempbuf);
			    					namebuf[0] = (byte) GetChineseLength(WifiUiMsg.VoiceOutBuf[(k*97+j-431-WifiUiMsg.VoiceDeviceMax)]);			    				
			    				 }else if((k*97+j)< (431+WifiUiMsg.VoiceDeviceMax*2+WifiUiMsg.EventMax)){
			    					ChineseToHex(WifiUiMsg.EventVoiceIn[(k*97+j-431-WifiUiMsg.VoiceDeviceMax*2)],nametempbuf);
			    					namebuf[0] = (byte) GetChineseLength(WifiUiMsg.EventVoiceIn[(k*97+j-431-WifiUiMsg.VoiceDeviceMax*2)]);
			    				 }else if((k*97+j)< (431+WifiUiMsg.VoiceDeviceMax*2+WifiUiMsg.EventMax*2)){
			    					ChineseToHex(WifiUiMsg.EventVoiceOut[(k*97+j-431-WifiUiMsg.VoiceDeviceMax*2-WifiUiMsg.EventMax)],nametempbuf);
			    					namebuf[0] = (byte) GetChineseLength(WifiUiMsg.EventVoiceOut[(k*97+j-431-WifiUiMsg.VoiceDeviceMax*2-WifiUiMsg.EventMax)]);
			    				 }else if((k*97+j)< (431+WifiUiMsg.VoiceDeviceMax*2+WifiUiMsg.EventMax*2+46)){
			    					ChineseToHex(WifiUiMsg.SafetyAreaName[(k*97+j-431-WifiUiMsg.VoiceDeviceMax*2-WifiUiMsg.EventMax*2)],nametempbuf);
			    					namebuf[0] = (byte) GetChineseLength(WifiUiMsg.SafetyAreaName[(k*97+j-431-WifiUiMsg.VoiceDeviceMax*2-WifiUiMsg.EventMax*2)]);
			    				 }
			    				 
			    				 for(h=0;h<20;h++){
			    					 namebuf[h+1] = nametempbuf[h];
			    				 }
			    				 
			    				 for(h=0;h<21;h++){
			    					 buf[j*21+h] = namebuf[h];
			    				 }
			             	}
									
							 int timeOut = 0;
							 // Reset before the write so that only the handler's confirmation for
							 // this page ends the wait.
							 WritePageFlag = 0xff;
							 MyApp myApp = (MyApp)getApplication();
							 Wifi_2 wifi = myApp.GetWifi();
							 wifi.WriteDeviceNameDataFlash(k,buf,2048);
							 
							 // Same wait and 4000-poll timeout as the import loop.
							 while(WritePageFlag != k){
								 if(timeOut++>=4000){
									 break;
								 }
								 try {
	 								Thread.sleep(1);
	 							} catch (InterruptedException e1) {
	 								e1.printStackTrace();
	 							}
							 }	
						 }
		            }
		         }).start(); 
			}
		});
		
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		
		builder.create().show();
	}
	
	
	/**
	 * Returns the GBK byte count of str, so a Chinese character counts 2 and an ASCII one 1: '灯A'
	 * gives 3. A null string or an encoding failure gives 0.
	 */
	public int GetChineseLength(String str) 
	{    
	    int valueLength = 0;    
	    // 获取字段值的长度，如果含中文字符，则每个中文字符长度为2，否则为1    
	    try {
	    	byte[] bs = null;
			//统计byte数
			bs = str.getBytes("gbk");
			if (bs != null && str != null){
				valueLength = bs.length;
			}
		} catch (Exception e)
		{
		}
	    return valueLength;
	    
	}
	
	/**
	 * Writes the GBK bytes of chinese into arrystr from index 0 and returns how many were written.
	 * A null string gives 0 and leaves arrystr as it was. An overflow of arrystr is caught and
	 * reported as 0, though the bytes written before it stay.
	 */
	public int ChineseToHex(String chinese ,byte[] arrystr){
		int by = 0;
		try {
			byte[] gbk = null;
			//统计byte数
			gbk = chinese.getBytes("gbk");
			int i=0;
			for (byte b : gbk){
				arrystr[i++] = b;
				by++;
			}
		} catch (Exception e)
		{
			by = 0;
		}
		return by;
	}
	 
	/**
	 * Decodes the first len bytes of by as GBK, with each '#' given as '＃', since '#' joins the
	 * stored name lists. It returns the text "null" if len is negative or larger than by, or if
	 * decoding fails.
	 */
	public String HexToChinese(byte[] by,int len){
	
		 String str = "null";
		try {

			byte[] gbk = new byte[len];
			for(int I = 0;I < len;I++){
				gbk[I] = by[I];
			}
			str = new String(gbk, "gbk").replace("#", "＃");
			if(str == null){
				str = "null";

			}
		} catch (Exception e)
		{

		}
			return str;
	
	}
	
	/**
	 * Leaves through finish so that the reverse slide animation below is applied.
	 */
	public void btn_back(View v){
		
		this.finish();
	}
	
	@Override
	public void finish() {
		super.finish();
		// Called after super.finish() so that this closing animation replaces the default one,
		// opposite to the slide set in onCreate.
		overridePendingTransition(R.anim.in_from_left,R.anim.out_from_right);
	}
	
	/**
	 * split treats "#" as a regular expression; the limit -1 keeps empty entries, and only the
	 * empty part after the closing "#" is dropped. A name that contains "#" shifts every later
	 * entry. A missing preference reads as no entries; callers grow a shorter array to its full
	 * length, and the added entries are null.
	 */
	public String[] readPreferencesStringBuf(String perferencesName,String key) {
	
		String save = "#";
		// MODE_MULTI_PROCESS makes getSharedPreferences reload the file if another process changed
		// it.
		SharedPreferences preferencesStringBuf = getSharedPreferences(perferencesName, Context.MODE_MULTI_PROCESS);
		String p;
		p = preferencesStringBuf.getString(key, "");
		/*解析成String数组*/
		String[] values = p.split(save, -1);
		// split always returns at least one element, even for an empty string, so the copy length
		// never goes negative.
		return Arrays.copyOf(values, values.length - 1);
	}
	
	public void writePreferencesStringBuf(String perferencesName,String key, String[] values)
	{
		//分隔符
		String save = "#";
		String p = "";
		SharedPreferences preferencesStringBuf = getSharedPreferences(perferencesName, Context.MODE_MULTI_PROCESS);
		
		// A null or empty array writes nothing, so the list already stored stays as it was.
		if (values != null && values.length > 0)  
		{  
			for (String val : values)
			{  
				// Each value is followed by '#', including the last one, and a null value is
				// written as the text 'null'. Two names A and B are stored as 'A#B#', which
				// readPreferencesStringBuf splits back into two entries.
				p += val;  
				p += save;  
			}  
			
			/*写入配置文件*/
			SharedPreferences.Editor edit = preferencesStringBuf.edit();
			edit.putString(key, p);
			// commit writes synchronously before returning.
			edit.commit();
		} 
	}
}
