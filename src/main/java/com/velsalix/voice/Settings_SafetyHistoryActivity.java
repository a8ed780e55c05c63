/*
 * Shows the alarm history read from the device. onCreate sends the read request and shows a
 * progress bar, and the handler registered in onResume receives the reply. The reply is a
 * short[][] whose row 0, column 0 holds the record count, with one record per later row. The
 * handler formats each record into a line of text, fills the adapter's fixed slots and attaches
 * the adapter. Send-failure and offline messages start and bind the Wi-Fi service to reconnect.
 * The clear button asks for confirmation and then sends the clear request; the shown list is not
 * reloaded here.
 */
package com.velsalix.voice;

import Wifi.Wifi_2;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

public class Settings_SafetyHistoryActivity extends Activity {
	/**
	 * Static, so it outlives one instance; it is rebuilt from scratch on every history reply.
	 */
	private static String[] HistoryMsg=null;
    ListView listviewSafetyHistory = null;	                                                 
    ListAdapter listAdapter = null;
    private ListViewAdapter adapter = new ListViewAdapter();
	ProgressBar progressBar1=null;	            
    
    @Override
    protected void onResume()
    {		    
	    MyApp myApp = (MyApp)getApplication(); 
	    myApp.GetHandler();   		    	
        Handler handerWifiMsg = new Handler()
        {
            public void handleMessage(Message msg)
            {
                switch (msg.what)
                {                   
	                 case Wifi_2.FLAG_WrongPassword:
	                     Toast.makeText(Settings_SafetyHistoryActivity.this, msg.obj.toString(), Toast.LENGTH_SHORT).show();
	                     break;
	                 case Wifi_2.FLAG_SEND_FAILED:
	            		 try
	            		 {
	            			 // The connection does nothing itself; binding with BIND_AUTO_CREATE
	            			 // plus startService only makes sure the service is created and
	            			 // running. A new connection is bound on each such message.
	            			 ServiceConnection conn = new ServiceConnection()
	            			 {
					                public void onServiceConnected(ComponentName name, IBinder service)
					                {
					                }
					                public void onServiceDisconnected(ComponentName name)
					                {
					                }
	            			};
	                  
					        // The package is set on the action intent because newer Android
					        // versions reject implicit intents for services.
					        Intent IntentService = new Intent("com.velsalix.voice.WifiService").setPackage(getPackageName());	            			  
					        bindService(IntentService, conn, BIND_AUTO_CREATE);	
				    	    startService(IntentService);
				    	    Toast.makeText(Settings_SafetyHistoryActivity.this, "发送失败，网络正在重新连接...", Toast.LENGTH_SHORT).show();  
	            		 }
	            		 catch(Exception e)
	            		 {
	            			 
	            		 }
		                 break;	                      
		             case Wifi_2.FLAG_OFFLINE:
			         	 try
			         	 {
			         		 ServiceConnection conn = new ServiceConnection()
			         		 {
			         			public void onServiceConnected(ComponentName name, IBinder service)
			         			{
			         			}
			         			public void onServiceDisconnected(ComponentName name)
			         			{
			         			}
			         		 };
                  
			         		 Intent IntentService = new Intent("com.velsalix.voice.WifiService").setPackage(getPackageName());	            			  
			         		 bindService(IntentService, conn, BIND_AUTO_CREATE);	
			         		 startService(IntentService);
			         		 Toast.makeText(Settings_SafetyHistoryActivity.this, "网络离线，正在重新连接...", Toast.LENGTH_SHORT).show();  
             		 }
             		 catch(Exception e)
             		 {
             			 
             		 }
	                	 break;	                       
	             case Wifi_2.FLAG_ReadSafetyHistory:
	                 String stryear="";
	                 int SafetyHistoryLen = 0;
	                 int i,j;
	                 short[][] SafetyHistoryBuf= new short[1000][10];
	                 //接收的数据   
	                 SafetyHistoryBuf =(short[][])msg.obj;
	                 // The header count is clamped three times: negative counts become 0, it is
	                 // limited to the rows after the header, and it is limited to the adapter's
	                 // slots. For example, a header of 150 with 201 rows gives 150, then 100
	                 // slots.
	                 if (SafetyHistoryBuf.length > 0 && SafetyHistoryBuf[0].length > 0)
	                 {
	                     SafetyHistoryLen = SafetyHistoryBuf[0][0];
	                 }
	                 if (SafetyHistoryLen < 0)
	                 {
	                     SafetyHistoryLen = 0;
	                 }
	                 if (SafetyHistoryLen > SafetyHistoryBuf.length - 1)
	                 {
	                     SafetyHistoryLen = Math.max(SafetyHistoryBuf.length - 1, 0);
	                 }
	                 if (SafetyHistoryLen > adapter.text.length)
	                 {
	                     SafetyHistoryLen = adapter.text.length;
	                 }
	             	 HistoryMsg=new String[SafetyHistoryLen];
	                 progressBar1.setVisibility(View.INVISIBLE);	                 
	                 for (i = 0; i < SafetyHistoryLen; i++)
	                 {
	                	 short[] buf = new short[10];
	                     // At most 10 fields are copied; a shorter row leaves its remaining fields
	                     // 0.
	                     for (j = 0; j < 10 && j < SafetyHistoryBuf[i + 1].length; j++)
	                     {
	                         buf[j] = SafetyHistoryBuf[i + 1][j];
	                     }
	                 
		             // Fields used: 0 area index, 1 year within the century, 2 month, 3 day, 4 to
		             // 6 hour, minute and second; only the year and time get a leading zero. For
		             // example, {3,5,7,9,8,4,0} gives area 3's name, year 2005, month 7, day 9,
		             // 08:04:00.
		             if (buf[1] < 10)
		             {
	                     stryear = "0" + String.valueOf(buf[1]);
		             }
		             else
		             {
	                     stryear = String.valueOf(buf[1]);
		             }
                    
                     String strhour="";
                     String strminute="";
                     String strsecond="";
                     if(buf[4]<10)
                     {
                    	 strhour="0"+String.valueOf(buf[4]);
                     }
                     else
                     {
                    	 strhour=String.valueOf(buf[4]);
                     }
                     if(buf[5]<10)
                     {
                    	 strminute="0"+String.valueOf(buf[5]);
                     }
                     else
                     {
                    	 strminute=String.valueOf(buf[5]);
                     }
                     if(buf[6]<10)
                     {
                    	 strsecond="0"+String.valueOf(buf[6]);
                     }
                     else
                     {
                    	 strsecond=String.valueOf(buf[6]);
                     }
                     String areaName;
                     // An index outside the name array falls back to the number itself; an
                     // in-range entry that is null is concatenated as "null".
                     if (buf[0] >= 0 && buf[0] < WifiUiMsg.SafetyAreaName.length)
                     {
                    	 areaName=WifiUiMsg.SafetyAreaName[buf[0]];
                     }
                     else
                     {
                    	 areaName=String.valueOf(buf[0]);
                     }
                     HistoryMsg[i]=areaName+ "报警！"+"20"+stryear+"年"+buf[2]+"月"+buf[3]+"日"+strhour+":"+strminute+":"+strsecond;	
	                 }
	                 // Slots past the new count keep older text but are not shown, because
	                 // getCount returns count.
	                 adapter.count=SafetyHistoryLen;
	                 for(i=0;i<SafetyHistoryLen;i++)
	                 {
	                    adapter.text[i]=HistoryMsg[i];
                	
	                 }
                
	                 // Setting the adapter again makes the list rebuild all rows from the new
	                 // text.
	                 listviewSafetyHistory.setAdapter(adapter);		             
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
    public void finish()
    {
    	super.finish();
    	// These animations are the reverse of the ones in onCreate, so the screen slides back out
    	// the way it came in.
    	overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
    }	
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings_safetyhistorylist);
        overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
	    listviewSafetyHistory = (ListView)findViewById(R.id.listviewSafetyHistory);
	    progressBar1 = (ProgressBar)findViewById(R.id.progressBar1);
	    MyApp myApp = (MyApp)getApplication();
	    Wifi_2 wifi=myApp.GetWifi();	
	    // The reply arrives later through the handler set in onResume, which runs after onCreate;
	    // until then the progress bar stays visible.
	    wifi.ReadSafetyHistory();		    		
	    progressBar1.setVisibility(View.VISIBLE);	
    }
    public void btn_back(View v)
    {
    	finish();
    }
    public void btn_Clear(View v)//清除历史
    {
    	AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setIcon(getResources().getDrawable(R.drawable.login_error_icon));
        builder.setMessage("确定要清除所有历史记录吗?");
        builder.setTitle("提示");
        builder.setPositiveButton("确定", new android.content.DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int which)
                    {                        
                        dialog.dismiss();   
			    	    MyApp myApp = (MyApp)getApplication();
						Wifi_2 wifi=myApp.GetWifi();	
						// Only the clear request is sent; the list on screen stays as it is until
						// history is read again.
						wifi.ClearSafetyHistory();	        			    	    
                    }
               });
        builder.setNegativeButton("取消", new android.content.DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int which)
                    {
			    	
                        dialog.dismiss();
                    }
                });
        builder.create().show();
    }
    /**
     * Capacity is fixed at construction: text gets 100 slots, and lowering count later does not
     * resize it.
     */
    class ListViewAdapter extends BaseAdapter 
    {  
	    int count =100;//保存条数
        String []  text= new String[count];
        public int getCount() { return count; }
		public Object getItem(int position) { return position; }
		public long getItemId(int position) {return position;}
		/**
		 * Rows are plain TextViews, reused when convertView is given, numbered from 1 and given a
		 * fixed height of 70 pixels.
		 */
		public View getView(int position, View convertView, ViewGroup parent) 
		{
			TextView mTextView =null;  
	        if (convertView == null) 
			{  
				mTextView = new TextView(Settings_SafetyHistoryActivity.this);  
	        } 
			else 
			{  
				mTextView = (TextView) convertView;  
	        }
			mTextView.setText(String.valueOf(position + 1)+"."+ text[position]);
			mTextView.setTextSize(15.0f);
			mTextView.setGravity(Gravity.CENTER_VERTICAL);
			mTextView.setHeight(70);
			return mTextView;
		}
    }    
}
