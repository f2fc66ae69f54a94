/*
 * Reads text assets through the activity held by KSDK, so KSDK.init must have run first.
 */
package com.dranemex.game.sdk;

import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

public class KTools {
    /**
     * Any failure, including a missing file or an unset activity, is logged and yields an empty
     * string.
     */
    public static String readFromAssets(String fileName)
    {
        String content = "";
        try (InputStream input = getAssets().open(fileName)) {
            content = readText(input);
        }
        catch (Exception e){
            e.printStackTrace();
        }
        return content;
    }

    public static AssetManager getAssets() {
        return KSDK.getInstance().getContext().getAssets();
    }

    /**
     * Every line gets a trailing newline and readLine drops \r, so "a\r\nb" becomes "a\nb\n".
     * Bytes decode with the default charset, and the caller closes the stream.
     */
    public static String readText(InputStream stream) throws Exception
    {
        InputStreamReader inputReader = new InputStreamReader(stream );
        BufferedReader bufReader = new BufferedReader(inputReader);
        String line;
        StringBuffer result = new StringBuffer("");
        while ((line = bufReader.readLine()) != null)
        {
            result.append(line);
            result.append("\n");
        }
        return result.toString();
    }
}
