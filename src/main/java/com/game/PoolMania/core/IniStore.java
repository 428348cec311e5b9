/*
 * Wraps a private app file in buffered data streams: open sets out for writing, read sets in for
 * reading, and close closes whichever is set. Callers need the boolean result, because on failure
 * the field keeps whatever it held before.
 */
package com.game.PoolMania.core;

import android.content.Context;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * A settings file in the app's private storage, opened for writing (out) or reading (in).
 */
public final class IniStore {

    public DataOutputStream out;
    public DataInputStream in;

    /** Opens the file for writing; true when out is ready. */
    public boolean open(Context context, String name) {
        try {
            // MODE_PRIVATE replaces the file's earlier content, so each save writes the file
            // whole.
            out = new DataOutputStream(new BufferedOutputStream(context.openFileOutput(name, Context.MODE_PRIVATE)));
            return true;
        } catch (IOException ex) {
            return false;
        }
    }

    /** Opens the file for reading; true when in is ready. */
    public boolean read(Context context, String name) {
        // openFileInput throws FileNotFoundException, an IOException, when the file is not there,
        // so a missing file gives false.
        try {
            in = new DataInputStream(new BufferedInputStream(context.openFileInput(name)));
            return true;
        } catch (IOException ex) {
            return false;
        }
    }

    public void close() {
        try {
            if (out != null) out.close();
            if (in != null) in.close();
        } catch (IOException ex) {
            // A failing close is only logged, and close returns normally either way.
            ex.printStackTrace();
        }
    }
}
