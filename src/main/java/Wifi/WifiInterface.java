/*
 * Callback contract for received data, initialisation results and sent values.
 */
package Wifi;

public interface WifiInterface {

    void onRecData(int type, Object obj);

    void onInit(int init);

    void onSendData(int type, String value);
}
