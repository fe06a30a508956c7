/*
 * Sends queued tracking events to one URL as GET requests on its own background thread, one at a
 * time and in order. enqueue is the producer side. The thread takes the next event and retries it
 * every second until send reports it done, then moves on. A server error or an exception makes the
 * event retry with no limit, while a malformed URL or a client error drops it.
 */
package com.alnonia.tracker;

import android.util.Log;
import android.util.Pair;

import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.concurrent.ArrayBlockingQueue;

import javax.net.ssl.HttpsURLConnection;

final class EventSender
{
    /**
     * Marks that no event is in hand; the loop takes a new event only while current holds this
     * empty data.
     */
    private static final Pair<String, Long> EMPTY_PAIR = new Pair<>("", 0L);

    private ArrayBlockingQueue<Pair<String, Long>> queue;

    private Pair<String, Long> current;

    private String url;

    private boolean debug;

    public EventSender(String url, boolean debug)
    {
        // Fair queue holding at most 1000 events.
        queue = new ArrayBlockingQueue<>(1000, true);
        this.url = url;
        this.debug = debug;
        current = EMPTY_PAIR;

        new Thread()
        {
            @Override
            public final void run()
            {
                while (true)
                {
                    try
                    {
                        // A failed event stays in current, so the next pass resends it instead of
                        // taking a new one.
                        if (current.first.equals(""))
                        {
                            current = queue.take();
                        }
                        if (send(current))
                        {
                            current = EMPTY_PAIR;
                        }
                        else
                        {
                            Thread.sleep(1000L);
                        }
                    }
                    catch (Exception ignored){
                    }
                }
            }
        }.start();
    }

    protected final void enqueue(String eventData, long time)
    {
        // offer never blocks: when 1000 events are already waiting, the new one is dropped.
        queue.offer(new Pair<>(eventData, time));
    }

    private boolean send(Pair<String, Long> pair)
    {
        // gsdelay is how long the event waited: an event stamped 1000 and sent at 1500 gives
        // gsdelay=500, and the encoded event data follows it.
        String urlString = url + "?gsdelay=" + (System.currentTimeMillis() - pair.second) + pair.first;
        if (urlString.length() > 2000)
            urlString = urlString.substring(0, 2000);

        if (debug)
        {
            Log.i("ALNONIA", urlString);
            // In debug mode events are only logged, yet they count as sent.
            return true;
        }

        URL url = null;
        try
        {
            url = new URL(urlString);
        }
        catch (MalformedURLException e)
        {
            Log.e("ALNONIA", "URL ERROR", e);
            // A malformed URL would fail the same way again, so the event is dropped rather than
            // retried.
            return true;
        }

        HttpURLConnection urlConnection = null;

        try
        {
            if (url.getProtocol().toLowerCase().equals("https"))
            {
                urlConnection = (HttpsURLConnection) url.openConnection();
            }
            else {
                urlConnection = (HttpURLConnection) url.openConnection();
            }

            urlConnection.setConnectTimeout(10000);
            int resp = urlConnection.getResponseCode();
            if(resp < 400)
                urlConnection.getInputStream().close();
            // Only a server error is sent again; any other answer (a 2xx, or a 4xx that would
            // come again) ends the event, so the queue goes on
            if(resp >= 500){
                return false;
            }
        }
        catch (Exception e){
            return false;
        }
        finally {
            if(urlConnection != null)
                urlConnection.disconnect();
        }

        return true;
    }
}
