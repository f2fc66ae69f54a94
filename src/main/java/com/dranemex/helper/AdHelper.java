/*
 * Reads the ADID property from the adid.cfg asset, parsed as a Java properties file.
 */
package com.dranemex.helper;

import android.app.Activity;

import com.dranemex.helper.utils.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class AdHelper {

	public final static String FILE_NAME = "adid.cfg";

	/**
	 * Returns an empty string for a null activity or an unreadable file, but null when the file
	 * loads without an ADID key.
	 */
	public String getAdId(Activity context) {
		String adid = "";
		if(null == context){
			Logger.d("Please pass in Context is available !");
			return adid;
		}

		try (InputStream inputStream = context.getAssets().open(FILE_NAME)) {
			Properties properties = new Properties();
			properties.load(inputStream);
			adid = properties.getProperty("ADID");
		} catch (IOException e) {
			Logger.e("adid.properties is not exist !");
			e.printStackTrace();
		}

		return adid;
	}
}
