/*
 * Like any AsyncTask, an instance can be executed only once. The result goes to the
 * NetworkAvailable passed to the constructor.
 */
package sollebex.nikunj.nikads.view.util;

import android.os.AsyncTask;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

import sollebex.nikunj.nikads.view.i.NetworkAvailable;

/**
 * Checks in the background whether a socket to host:port opens within 1.5 s, and reports the answer
 * on the UI thread.
 */
public class Isonline extends AsyncTask<Void, Void, Boolean> {

    /**
     * Static and mutable so that tests can point every check at a local port; a change affects
     * only tasks that run afterwards.
     */
    public static String host = "clients3.google.com";
    public static int port = 80;
    private NetworkAvailable networkAvailable;

    public Isonline(NetworkAvailable networkAvailable) {
        this.networkAvailable = networkAvailable;
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        try (Socket socket = new Socket()) {
            // The timeout is in milliseconds; a refused or timed-out connect throws IOException,
            // so the result is false.
            socket.connect(new InetSocketAddress(host, port), 1500);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    protected void onPostExecute(Boolean isOnline) {
        networkAvailable.isAvailable(isOnline);
    }
}
