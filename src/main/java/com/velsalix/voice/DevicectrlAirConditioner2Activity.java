/*
 * Drives a twelve-key air-conditioner remote screen. A tap on a key label picks that key by
 * writing a DeviceIndex/EventIndex pair into the static WifiUiMsg fields, then sends the code
 * stored under that EventIndex or calls Wifi_2 directly. A long press starts learning and shows a
 * progress dialog. The result returns as a Message to the Handler that onResume registers with
 * MyApp; that handler saves the code to SharedPreferences and dismisses the dialog. Codes are kept
 * as '#'-joined strings keyed by EventIndex, so that field must not change between starting a
 * learn and its result arriving.
 */
package com.velsalix.voice;

import Wifi.Wifi_2;

import android.app.Activity;
import android.app.ProgressDialog;
import android.app.Service;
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
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

public class DevicectrlAirConditioner2Activity  extends Activity implements View.OnLongClickListener,View.OnClickListener {
 
    /**
     * Capacity of the int buffer SendRemote fills; a stored code whose count plus two exceeds it
     * makes the copy throw, which lands in the catch and shows the not-learned toast.
     */
    private static int WifiBufMax = 3000; 
    /**
     * Twelve key labels: open and close go through ContrlWirelessDevice, the other ten replay a
     * learned code.
     */
    private TextView textviewOpenConditioner = null;
    private TextView textviewCloseConditioner = null;
    private TextView textviewConditionerTempUp = null;
    private TextView textviewConditionerTempDown = null;
    private TextView textviewConditionerSummerMode = null;
    private TextView textviewConditionerWinterMode = null;
    private TextView textviewConditionerWindSpeed = null;
    private TextView textviewConditionerWindDirection = null;
    private TextView textviewConditionerUser1 = null;
    private TextView textviewConditionerUser2 = null;
    private TextView textviewConditionerUser3 = null;
    private TextView textviewConditionerUser4 = null;
   
    /**
     * Key-light images, parallel to imageId, so onClick can turn a view id back into a position
     * from 0 to 11.
     */
    private ImageView imageViewBuf[] = null;
    private int imageId[];

    /**
     * Learn-in-progress dialog, created on each long press and dismissed when a learn result or
     * cancel message arrives.
     */
    public ProgressDialog mpdialog = null;
    
    //显示名字
    @Override
    protected void onResume() {
        // Labels are refreshed on every resume from WifiUiMsg.DeviceName, so a name changed on the
        // renaming screen shows on return; open and close both read entry 17.
        MyApp MyAppGlobal = (MyApp)this.getApplication();
        
        textviewOpenConditioner.setText(WifiUiMsg.DeviceName[17]);
        textviewCloseConditioner.setText(WifiUiMsg.DeviceName[17]);
        textviewConditionerTempUp.setText(WifiUiMsg.DeviceName[50]);
        textviewConditionerTempDown.setText(WifiUiMsg.DeviceName[51]);
        textviewConditionerSummerMode.setText(WifiUiMsg.DeviceName[52]);
        textviewConditionerWinterMode.setText(WifiUiMsg.DeviceName[53]);
        textviewConditionerWindSpeed.setText(WifiUiMsg.DeviceName[54]);
        textviewConditionerWindDirection.setText(WifiUiMsg.DeviceName[55]);
        textviewConditionerUser1.setText(WifiUiMsg.DeviceName[56]);
        textviewConditionerUser2.setText(WifiUiMsg.DeviceName[57]);
        textviewConditionerUser3.setText(WifiUiMsg.DeviceName[58]);
        textviewConditionerUser4.setText(WifiUiMsg.DeviceName[59]);
         
 
        MyAppGlobal.GetHandler();
        // A fresh Handler is built on each resume and handed to MyApp through SetHandler, so
        // Wifi_2 messages reach this screen while it is in front.
        Handler handerWifiMsg = new Handler(){
           public void handleMessage(Message msg) {
                switch (msg.what) {
               
                case Wifi_2.FLAG_ContrlWirelessDevice:
                    WifiUiMsg.obj = msg.obj;

                    // The reply is an int array whose first entry is a device index and second a
                    // state; state 0 means the key has no learned code and gets the not-learned
                    // toast, any other value a vibration and the sent toast.
                    int DeviceBuf[] = (int[]) WifiUiMsg.obj;
                    int DeviceIndexRestore = DeviceBuf[0];
                    int DeviceStateRestore = DeviceBuf[1];
             
                    if ( DeviceStateRestore == 0)
                        Toast.makeText(DevicectrlAirConditioner2Activity.this,
                               "按键未学习！",
                                Toast.LENGTH_SHORT).show();
                    else {
                        Vibrator mVibrator = (Vibrator) getApplication()
                                .getSystemService(Service.VIBRATOR_SERVICE);
                        // Pattern {0, 500} with repeat -1 vibrates once for 500 ms, starting at
                        // once.
                        mVibrator.vibrate(new long[] { 0, 500 }, -1);
                        Toast.makeText(DevicectrlAirConditioner2Activity.this,
                                "遥控指令发送成功！",
                                Toast.LENGTH_SHORT).show();
                        
                        
                    }
                    break;
              case Wifi_2.FLAG_WrongPassword://提示用户
                  Toast.makeText(DevicectrlAirConditioner2Activity.this,
                              msg.obj.toString(), Toast.LENGTH_SHORT).show();
                  break;
              case Wifi_2.FLAG_OFFLINE://   网络断了 重新连接
                  // The service is bound with BIND_AUTO_CREATE, started, then unbound straight
                  // away, so it keeps running as a started service after the binding is dropped;
                  // any exception is swallowed and the toast is then skipped.
                  try{
                  ServiceConnection conn = new ServiceConnection(){
                      @Override
                      public void onServiceConnected(ComponentName name, IBinder service) {                   
                      }
                      @Override
                      public void onServiceDisconnected(ComponentName name) {
                      }
                 };                    
                 
                 Intent IntentService  = new Intent("com.velsalix.voice.WifiService").setPackage(getPackageName());
                 bindService(IntentService, conn, Context.BIND_AUTO_CREATE);
                 startService(IntentService);
                 unbindService(conn);
                 Toast.makeText(DevicectrlAirConditioner2Activity.this, "网络离线，正在重新连接...", Toast.LENGTH_SHORT).show();
                 } catch(Exception e)
                 {}
                 
                 break;
                 // Same restart path as the offline case, differing only in the toast text.
                 case Wifi_2.FLAG_SEND_FAILED://   未发送   网络断了 重新连接
                     try{
                     ServiceConnection conn = new ServiceConnection(){
                         @Override
                         public void onServiceConnected(ComponentName name, IBinder service) {                   
                         }
                         @Override
                         public void onServiceDisconnected(ComponentName name) {
                         }
                    };                    
                    
                    Intent IntentService  = new Intent("com.velsalix.voice.WifiService").setPackage(getPackageName());
                    bindService(IntentService, conn, Context.BIND_AUTO_CREATE);
                    startService(IntentService);
                    unbindService(conn);
                    Toast.makeText(DevicectrlAirConditioner2Activity.this, "发送失败，网络正在重新连接...", Toast.LENGTH_SHORT).show();
                    } catch(Exception e)
                    {}
                 break;
                 case Wifi_2.FLAG_CancelLearnRemoteSignal:

                     // The null check covers a cancel message arriving before any long press has
                     // created the dialog.
                     if (mpdialog != null&&mpdialog.isShowing()) {
                         mpdialog.dismiss();
                     }

                     Vibrator mVibrator00 = (Vibrator) getApplication()
                            .getSystemService(Service.VIBRATOR_SERVICE);
                     // Three 200 ms pulses separated by 100 ms pauses, played once, set a
                     // cancelled learn apart from the single 500 ms success buzz.
                     mVibrator00.vibrate(new long[] {0,200, 100, 200 , 100,200,100}, -1);
                     Toast.makeText(DevicectrlAirConditioner2Activity.this, "已取消学习！", Toast.LENGTH_SHORT)
                     .show();							        
                  
                     break;               
                case Wifi_2.FLAG_LearnRemoteSignal:// 学习结果
                    // A learn result is laid out as {status, code count, then count codes},
                    // so count + 2 entries are kept. For example {1, 3, a, b, c} is stored as
                    // "1#3#a#b#c#".
                    WifiUiMsg.Function = Wifi_2.FLAG_LearnRemoteSignal;

                    WifiUiMsg.obj = msg.obj;
                    int RemoteLearnBuf[] = new int[WifiBufMax];
                    RemoteLearnBuf = (int[]) WifiUiMsg.obj;
                    int RemoteLearnStatus = RemoteLearnBuf[0];
                    int RemoteLearnCount = RemoteLearnBuf[1];
                    // Trace: {2, 3, 7, 8, 9} gives count 3, so five strings are copied; the array
                    // must hold at least count + 2 entries or the loop throws, and anything beyond
                    // that is ignored.
                    String RemoteLearnBufSave[] = new String[RemoteLearnCount + 2];
                    for (int i = 0; i < RemoteLearnCount + 2; i++)
                        RemoteLearnBufSave[i] = String.valueOf(RemoteLearnBuf[i]);
                    // 存数据
                    // Only a learn that worked is stored, so a failed one keeps the signal stored before.
                    if(RemoteLearnStatus==0||RemoteLearnStatus==1||RemoteLearnStatus==2)
                        writePreferencesStringBuf(
                                WifiUiMsg.PROGRAM_ID,
                                String.valueOf(WifiUiMsg.EventIndex),
                                RemoteLearnBufSave);
                    
                    // The dialog closes whatever the status, so a failed learn still ends the
                    // wait, only without the success toast.
                    if (mpdialog != null&&mpdialog.isShowing()) {
                        mpdialog.dismiss();
                    }
                   // Only statuses 0, 1 and 2 count as a successful learn, the same range
                   // SendRemote accepts.
                   if(RemoteLearnStatus==0||RemoteLearnStatus==1||RemoteLearnStatus==2)
                   {
                    Vibrator mVibrator03 = (Vibrator) getApplication()
                            .getSystemService(Service.VIBRATOR_SERVICE);
                    mVibrator03.vibrate(new long[] { 0, 500 }, -1);
                    Toast.makeText(DevicectrlAirConditioner2Activity.this, "遥控学习成功！",
                            Toast.LENGTH_SHORT).show();
                   }
                    break;
                case Wifi_2.FLAG_SendRemoteSignal:// 遥控发送结果
                    // Reported as success without looking at msg.obj.
                    Vibrator mVibrator22 = (Vibrator) getApplication()
                            .getSystemService(Service.VIBRATOR_SERVICE);
                    mVibrator22.vibrate(new long[] { 0, 500 }, -1);
                    Toast.makeText(DevicectrlAirConditioner2Activity.this, "遥控指令发送成功！",
                            Toast.LENGTH_SHORT).show();

                  
                    break;
                }
                    
            }
        };
        MyAppGlobal.SetHandler(handerWifiMsg);
        super.onResume();
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 加载界面
        setContentView(R.layout.devicectrl_airconditioner);
        
        // Views are bound once here; onResume later sets their text, which relies on onCreate
        // having run first.
        textviewOpenConditioner = (TextView)findViewById(R.id.textviewOpenConditioner);
        textviewCloseConditioner = (TextView)findViewById(R.id.textviewCloseConditioner);
        textviewConditionerTempUp = (TextView)findViewById(R.id.textviewConditionerTempUp);
        textviewConditionerTempDown = (TextView)findViewById(R.id.textviewConditionerTempDown);
        textviewConditionerSummerMode = (TextView)findViewById(R.id.textviewConditionerSummerMode);
        textviewConditionerWinterMode = (TextView)findViewById(R.id.textviewConditionerWinterMode);
        textviewConditionerWindSpeed = (TextView)findViewById(R.id.textviewConditionerWindSpeed);
        textviewConditionerWindDirection = (TextView)findViewById(R.id.textviewConditionerWindDirection);
        textviewConditionerUser1 = (TextView)findViewById(R.id.textviewConditionerUser1);
        textviewConditionerUser2 = (TextView)findViewById(R.id.textviewConditionerUser2);
        textviewConditionerUser3 = (TextView)findViewById(R.id.textviewConditionerUser3);
        textviewConditionerUser4 = (TextView)findViewById(R.id.textviewConditionerUser4);
       
         
        //添加长按键响应
        textviewOpenConditioner.setOnLongClickListener(this );
        // Every label routes long presses to onLongClick, which picks the key by view id.
        textviewCloseConditioner.setOnLongClickListener(this);
        textviewConditionerTempUp.setOnLongClickListener(this);
        textviewConditionerTempDown.setOnLongClickListener(this);
        textviewConditionerSummerMode.setOnLongClickListener(this);
        textviewConditionerWinterMode.setOnLongClickListener(this);
        textviewConditionerWindSpeed.setOnLongClickListener(this);
        textviewConditionerWindDirection.setOnLongClickListener(this);
        textviewConditionerUser1.setOnLongClickListener(this);
        textviewConditionerUser2.setOnLongClickListener(this);
        textviewConditionerUser3.setOnLongClickListener(this);
        textviewConditionerUser4.setOnLongClickListener(this);
       
        // 添加监听 键灯

        imageId = new int[12];
        // imageId[i] and imageViewBuf[i] refer to the same view, imageN with N = i + 1.
        imageId[0] = R.id.image1;
        imageId[1] = R.id.image2;
        imageId[2] = R.id.image3;
        imageId[3] = R.id.image4;
        imageId[4] = R.id.image5;
        imageId[5] = R.id.image6;
        imageId[6] = R.id.image7;
        imageId[7] = R.id.image8;
        imageId[8] = R.id.image9;
        imageId[9] = R.id.image10;
        imageId[10] = R.id.image11;
        imageId[11] = R.id.image12;
        
       
        imageViewBuf = new ImageView[12];
        imageViewBuf[0] = (ImageView)findViewById(R.id.image1);
        imageViewBuf[1] = (ImageView)findViewById(R.id.image2);
        imageViewBuf[2] = (ImageView)findViewById(R.id.image3);
        imageViewBuf[3] = (ImageView)findViewById(R.id.image4);
        imageViewBuf[4] = (ImageView)findViewById(R.id.image5);
        imageViewBuf[5] = (ImageView)findViewById(R.id.image6);
        imageViewBuf[6] = (ImageView)findViewById(R.id.image7);
        imageViewBuf[7] = (ImageView)findViewById(R.id.image8);
        imageViewBuf[8] = (ImageView)findViewById(R.id.image9);
        imageViewBuf[9] = (ImageView)findViewById(R.id.image10);
        imageViewBuf[10] = (ImageView)findViewById(R.id.image11);
        imageViewBuf[11] = (ImageView)findViewById(R.id.image12);
      
        
        // Short taps on any key light go to onClick, which opens the renaming screen.
        for(int i = 0; i <12; i++)
            imageViewBuf[i].setOnClickListener(this);
         
    }
     
    /**
     * Replays the code stored for the current WifiUiMsg.EventIndex: reads the '#'-split strings,
     * rejects a first entry outside 0 to 2, copies count + 2 entries into a zero-filled int buffer
     * and passes it to SendRemoteSignal. A key never learned reads back as one empty string, whose
     * parse throws and ends in the catch with the same not-learned toast. Trace: stored
     * "1#3#10#20#30#" splits to five entries, status 1 passes, count 3 copies entries 0 to 4, and
     * the rest of the buffer stays 0.
     */
    void SendRemote()
    {
        try
        { 
             
            int RemoteBuf[] = new int[WifiBufMax];
            String RemoteSendBufSave[] = new String[WifiBufMax];

            RemoteSendBufSave = readPreferencesStringBuf(
                    WifiUiMsg.PROGRAM_ID,
                    String.valueOf(WifiUiMsg.EventIndex));

            // Statuses 0, 1 and 2 are the ones the learn handler stores, so anything else is
            // treated as not learned.
            if(Integer.parseInt(RemoteSendBufSave[0])<0||Integer.parseInt(RemoteSendBufSave[0])>=3)
            {

                Toast.makeText(this, "按键未学习！", Toast.LENGTH_SHORT).show();
                return;
            }
            // The second entry says how many code values follow, so status, count and that many
            // values are copied.
            int RemoteSendBufSonCode = Integer.parseInt(RemoteSendBufSave[1])  ;
            for (int i = 0; i < RemoteSendBufSonCode + 2; i++)
                RemoteBuf[i] = Integer.parseInt(RemoteSendBufSave[i]);

            MyApp MyAppGlobal = (MyApp) getApplication();
            Wifi_2 wifiSend = MyAppGlobal.GetWifi();
            wifiSend.SendRemoteSignal(RemoteBuf);
        } catch(Exception e){  Toast.makeText(this, "按键未学习！", Toast.LENGTH_SHORT).show();}

    }

    
    /**
     * Open and close replay no stored code; they set the shared indices and ask Wifi_2 to control
     * device 18 or 19 directly, the same numbers onLongClick passes when learning these two keys.
     */
    public void textviewOpenConditioner(View v) {
        WifiUiMsg.DeviceIndex = 17;
        WifiUiMsg.EventIndex = 34;  
      
        MyApp MyAppGlobal = (MyApp)getApplication();
        Wifi_2 wifiSend = MyAppGlobal.GetWifi();
        wifiSend.ContrlWirelessDevice(18);
        
    }
    public void textviewCloseConditioner(View v) {
        WifiUiMsg.DeviceIndex = 17;
        WifiUiMsg.EventIndex = 35;
        MyApp MyAppGlobal = (MyApp)getApplication();
        Wifi_2 wifiSend = MyAppGlobal.GetWifi();
        wifiSend.ContrlWirelessDevice(19);
       
    }
    /**
     * The other ten keys pair DeviceIndex 50 to 59 with EventIndex 80 to 89 and replay the stored
     * code; each pair must match the one onLongClick and onClick use, or a key would send a code
     * learned for another.
     */
    public void textviewConditionerTempUp(View v) {
        WifiUiMsg.DeviceIndex = 50;
        WifiUiMsg.EventIndex = 80;
        SendRemote();
        
    }
    public void textviewConditionerTempDown(View v) {
        WifiUiMsg.DeviceIndex = 51;
        WifiUiMsg.EventIndex = 81;
        SendRemote();
    }
    public void textviewConditionerSummerMode(View v) {
        WifiUiMsg.DeviceIndex = 52;
        WifiUiMsg.EventIndex = 82;
        SendRemote();
    }
    public void textviewConditionerWinterMode(View v) {
        WifiUiMsg.DeviceIndex = 53;
        WifiUiMsg.EventIndex = 83;
        SendRemote();
    }
    public void textviewConditionerWindSpeed(View v) {
        WifiUiMsg.DeviceIndex = 54;
        WifiUiMsg.EventIndex = 84;
        SendRemote();
    }
    public void textviewConditionerWindDirection(View v) {
        WifiUiMsg.DeviceIndex = 55;
        WifiUiMsg.EventIndex = 85;
        SendRemote();
    }
    public void textviewConditionerUser1(View v) {
        WifiUiMsg.DeviceIndex = 56;
        WifiUiMsg.EventIndex = 86;
        SendRemote();
    }
    public void textviewConditionerUser2(View v) {
        WifiUiMsg.DeviceIndex = 57;
        WifiUiMsg.EventIndex = 87;
        SendRemote();
    }
    public void textviewConditionerUser3(View v) {
        WifiUiMsg.DeviceIndex = 58;
        WifiUiMsg.EventIndex = 88;
        SendRemote();
    }
    public void textviewConditionerUser4(View v) {
        WifiUiMsg.DeviceIndex = 59;
        WifiUiMsg.EventIndex = 89;
        SendRemote();
    }
    

     

    /**
     * Finds the tapped view's id in imageId to get its position, maps it to the index pair the
     * matching label uses, and opens Settings_DeviceNameActivity. Positions 0 and 1 are open and
     * close (17/34, 17/35); from 2 on DeviceIndex = position + 48 and EventIndex = position + 78,
     * so position 5 gives 53 and 83, the winter-mode pair. An id not in the table leaves position
     * 0 and selects open.
     */
    @Override
    public void onClick(View v) { //单击就是更改设备名，长按就是学习键灯
         int ImageBufSeq=0;
         
         for(int i = 0; i <12; i++)
         {
             if(v.getId() == imageId[i])
             {
                 ImageBufSeq=i;
                 break;
             }
         }
         if(ImageBufSeq==0)
         {
             WifiUiMsg.DeviceIndex = 17;
             WifiUiMsg.EventIndex = 34;
         }
         else if(ImageBufSeq==1)
         {
             WifiUiMsg.DeviceIndex = 17;
             WifiUiMsg.EventIndex = 35;
             
         }
         else
         {
             WifiUiMsg.DeviceIndex = ImageBufSeq+48;
             WifiUiMsg.EventIndex =ImageBufSeq+ 78;
         }
         Intent intent = new Intent(DevicectrlAirConditioner2Activity.this,Settings_DeviceNameActivity.class);
         this.startActivity(intent);
      
        
    }
    
    @Override
    public boolean onLongClick(View v) {
        
        int RemoteLearnIndex=0;
        
       
         
        
        // Unlisted ids leave the indices unchanged. Only open and close set a learn index (18,
        // 19); the other ten keys learn with index 0 and are told apart by EventIndex when the
        // result is saved.
        switch(v.getId())
        {
            case R.id.textviewOpenConditioner: WifiUiMsg.DeviceIndex = 17;
            WifiUiMsg.EventIndex = 34;  
            RemoteLearnIndex = 18;
            break;
            case R.id.textviewCloseConditioner:  WifiUiMsg.DeviceIndex = 17;
            WifiUiMsg.EventIndex = 35;  
            RemoteLearnIndex = 19;
            break;
            case R.id.textviewConditionerTempUp:WifiUiMsg.DeviceIndex = 50;
            WifiUiMsg.EventIndex = 80;
            break;
            case R.id.textviewConditionerTempDown: WifiUiMsg.DeviceIndex = 51;
            WifiUiMsg.EventIndex = 81;
            break;
            case R.id.textviewConditionerSummerMode: WifiUiMsg.DeviceIndex = 52;
            WifiUiMsg.EventIndex = 82;
            break;
            case R.id.textviewConditionerWinterMode:  WifiUiMsg.DeviceIndex = 53;
            WifiUiMsg.EventIndex = 83;
            break;
            case R.id.textviewConditionerWindSpeed: WifiUiMsg.DeviceIndex = 54;
            WifiUiMsg.EventIndex = 84;
            break;
            case R.id.textviewConditionerWindDirection:WifiUiMsg.DeviceIndex = 55;
            WifiUiMsg.EventIndex = 85;
            break;
            case R.id.textviewConditionerUser1: WifiUiMsg.DeviceIndex = 56;
            WifiUiMsg.EventIndex = 86;
            break;
            case R.id.textviewConditionerUser2: WifiUiMsg.DeviceIndex = 57;
            WifiUiMsg.EventIndex = 87;
            break;
            case R.id.textviewConditionerUser3: WifiUiMsg.DeviceIndex = 58;
            WifiUiMsg.EventIndex = 88;
            break;
            case R.id.textviewConditionerUser4: WifiUiMsg.DeviceIndex = 59;
            WifiUiMsg.EventIndex = 89;
            break;
        }
         
            MyApp MyAppGlobal = (MyApp) getApplication();
            Wifi_2 wifiLearn = MyAppGlobal.GetWifi();
           //遥控学习
            wifiLearn.LearnRemoteSignal( RemoteLearnIndex );
           
            // 等待对话框
            mpdialog = new ProgressDialog(DevicectrlAirConditioner2Activity.this);
            mpdialog.setIndeterminate(false);
            // Back press and outside taps cannot close the dialog, so the wait ends only through
            // the Cancel button or an incoming learn or cancel message.
            mpdialog.setCancelable(false);
            mpdialog.setTitle("提示");
            mpdialog.setIcon(R.drawable.remote);
            mpdialog.setMessage("正在学习遥控器……");
            mpdialog.setCanceledOnTouchOutside(false);
            mpdialog.setButton("取消", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {

                    MyApp MyAppGlobal = (MyApp) getApplication();
                    Wifi_2 wifiLearn = MyAppGlobal.GetWifi();
                    // Cancel asks Wifi_2 to stop learning as well as closing the dialog locally.
                    wifiLearn.CancelLearnRemoteSignal();
                    dialog.cancel();
                }
            });
            mpdialog.show();

            // Returning true consumes the long press, so the framework does not also deliver a
            // click when the finger lifts.
            return true;
    }
    
    //返回键取消学习并退出
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back key event (repeat count 0) cancels any learn and closes the screen;
        // the method returns false for every key.
        if(keyCode==KeyEvent.KEYCODE_BACK&&event.getRepeatCount()==0){
            MyApp MyAppGlobal = (MyApp)this.getApplication();
            Wifi_2 wifi = MyAppGlobal.GetWifi();
            wifi.CancelLearnRemoteSignal();
            this.finish();
        }
        return false;
    }
    /**
     * Same effect as the hardware back key: cancel learning, then finish.
     */
    public void btn_back(View v){
        
        MyApp MyAppGlobal = (MyApp)this.getApplication();
        Wifi_2 wifi = MyAppGlobal.GetWifi();
        wifi.CancelLearnRemoteSignal();
        this.finish();
       
    }
    
    /**
     * Returns the stored string split on '#'. Since split drops trailing empty strings, the
     * separator after the last value adds no entry; a missing key gives the empty default and so
     * an array holding one empty entry.
     */
    public String[] readPreferencesStringBuf(String perferencesName, String key) {
        String regularEx = "#";
        String str = "";
        // 获取SharedPreferences对象
        SharedPreferences sp = this.getSharedPreferences(perferencesName,
                Context.MODE_MULTI_PROCESS);
        str = sp.getString(key, "");

        String values[] = str.split(regularEx);
        return values;
    }
 
    /**
     * Appends '#' after each value, so {"1","3","10"} becomes "1#3#10#", and commits synchronously
     * under key. A null or empty array writes nothing and leaves any earlier value in place.
     */
    public void writePreferencesStringBuf(String perferencesName, String key,
            String[] values) {
        String regularEx = "#";
        String str = "";
        // 获取SharedPreferences对象
        SharedPreferences sp = this.getSharedPreferences(perferencesName,
                Context.MODE_MULTI_PROCESS);
        if (values != null && values.length > 0) {
            for (String value : values) {
                str += value;
                str += regularEx;
            }
            // 存入数据
            // 获取Editor对象
            SharedPreferences.Editor editor = sp.edit();
            editor.putString(key, str);
            // 提交修改
            editor.commit();
        }
    }
    
}
