/*
 * Measures download speed by streaming one HTTP response on a background thread while a timer
 * samples the running byte count. startTest resets the counters and starts DownloadThread, which
 * schedules SpeedTickTask and adds every chunk read to totalBytes. Each tick sends the bytes from
 * the last interval as message what=0, with the first-byte delay in arg2. After eight such ticks
 * it sets finished, which also stops the read loop, and sends the overall average as what=1. The
 * counters and flag are shared between the download thread and the Timer thread.
 */
package com.elbebex.wifitools.speedtest;

import android.os.Handler;
import android.os.Message;

import com.elbebex.core.CoreApp;
import com.elbebex.wifitools.common.SpeedTestUrls;

import framework.core.util.Logger;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Timer;
import java.util.TimerTask;

public class SpeedTester {
    private long tickCount;
    private Handler handler;
    private Timer timer;
    private volatile boolean finished;
    private int firstByteMillis;
    private long startMillis;
    private volatile long totalBytes;
    private long lastBytes;
    
    public SpeedTester(Handler handler) {
        this.handler = handler;
    }

    public void startTest() {
        tickCount = 0;
        finished = false;
        firstByteMillis = 0;
        lastBytes = 0;
        new DownloadThread().start();
    } 

    private class DownloadThread extends Thread {
        private URL url;
        
        @Override
        public void run() {
            HttpURLConnection cnn = null;
            InputStream in = null;
            try {
                String urlString = SpeedTestUrls.getDownloadUrl(CoreApp.getInstance());
                url = new URL(urlString);
                totalBytes = 0;
                timer = new Timer();
                // The first sample comes 2.9 s after scheduling and the rest follow every second,
                // so the tick reports run from about 2.9 s to 9.9 s.
                timer.schedule(new SpeedTickTask(), 2900, 1000);
                startMillis = System.currentTimeMillis();
                cnn = (HttpURLConnection) url.openConnection();
                cnn.setRequestMethod("GET");
                // The open-ended range asks for the whole body from byte zero.
                cnn.setRequestProperty("Range", "bytes=0-");
                in = cnn.getInputStream();
                byte[] buff = new byte[1024];
                // This is measured once getInputStream returns and before any read, so it counts
                // connection and response-header time.
                firstByteMillis = (int) (System.currentTimeMillis() - startMillis);
                do {
                    int len = in.read(buff);
                    if (len > 0) {
                        totalBytes += len;
                        // The flag is only checked after a successful read, so the thread stops on
                        // the first chunk that arrives after the timer sets finished.
                        if (finished) {
                            break;
                        }
                    } else {
                        break;
                    }
                } while (true);
            } catch (Exception e) {
                Logger.exception(e);
            } finally {
                if (in != null) {
                    try {
                        in.close();
                    } catch (Exception e) {
                        Logger.exception(e);
                    }
                }
                if (cnn != null) {
                    cnn.disconnect();
                }
            }
        }
    }
    
    private class SpeedTickTask extends TimerTask {
        @Override
        public void run() {
            // The increment happens after the test, so ticks that see 0 through 7 report (eight
            // reports) and the ninth tick ends the test; after it, tickCount is 1 on the very
            // first tick.
            if (tickCount++ > 7) {
                finished = true;
            }
            
            if (finished == false) {
                long count = totalBytes - lastBytes;
                lastBytes = totalBytes;
    
                Message msg = new Message();
                msg.what = 0;
                // the first tick fires after 2.9 s, so scale it down to one second
                if (tickCount == 1) {
                    // The cast binds to count before the scaling, so 29000 bytes in the first 2.9
                    // s becomes 29000 * 10 / 29 = 10000 per second.
                    msg.arg1 = (int) count * 10 / 29;
                } else {
                    msg.arg1 = (int) count;
                }
                msg.arg2 = firstByteMillis;
                handler.sendMessage(msg);
            } else {
                Message msg = new Message();
                msg.what = 1;
                long diff = System.currentTimeMillis() - startMillis;
                // Bytes per millisecond times 1000 gives bytes per second, for example 5,000,000
                // bytes over 10,000 ms gives 500, then 500000; the division is integral, so
                // fractions are lost before scaling.
                msg.arg1 = (int) (totalBytes / diff) * 1000;
                handler.sendMessage(msg);
                // Both the task and its timer are cancelled, so no tick fires after the final
                // message.
                cancel();
                timer.cancel();
            }
        }
    }
}
