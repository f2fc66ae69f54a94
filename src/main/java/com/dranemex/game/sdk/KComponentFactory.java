/*
 * Maps integer component types to class names and builds instances of those classes by reflection.
 * init stores the activity and registers the built-in user entry. initComponent then looks the
 * type up, loads the class and calls its constructor that takes one Activity, passing the activity
 * held by KSDK, so KSDK's context must be set first. An unknown type, a missing class or a failing
 * constructor is logged and yields null. A second loader can fill the same table from an XML
 * asset.
 */
package com.dranemex.game.sdk;

import android.app.Activity;
import android.util.Log;
import android.util.Xml;

import com.dranemex.helper.utils.Logger;

import java.io.IOException;
import java.io.StringReader;
import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class KComponentFactory
{
    public static KComponentFactory instance;
    /**
     * Maps a type number to a fully qualified class name; a later put for the same type replaces
     * the earlier name.
     */
    private Map<Integer,String> supportedComponents = new HashMap<Integer, String>();

    private Activity mActivity;

    public static KComponentFactory getInstance() {
        if(instance == null)
        {
            instance = new KComponentFactory();
        }
        return instance;
    }

    private KComponentFactory()
    {
    }

    /**
     * Must run before initComponent, since the table stays empty until loadDefaultComponentInfo
     * fills it.
     */
    public void init(Activity activity)
    {
        mActivity = activity;
        loadDefaultComponentInfo();
    }

    private boolean isSupportComponent(int type)
    {
        return supportedComponents.containsKey(type);
    }

    private String getComponentName(int type)
    {
        String name = null;
        if(isSupportComponent(type))
        {
            name = supportedComponents.get(type);
        }
        return name;
    }

    /**
     * Returns null, after logging, when the type is not registered, the class cannot be found, the
     * class has no accessible constructor taking exactly one Activity, or that constructor throws.
     */
    public Object initComponent(int type)
    {
        Class<?> cls = null;
        try
        {
            if(!isSupportComponent(type))
            {
                Log.e("KSDK", "the config of TQSDK is not support plugin type " + type);
                return null;
            }
            cls = Class.forName(getComponentName(type));
        } catch (ClassNotFoundException e)
        {
            e.printStackTrace();
            return null;
        }
        try
        {
            Constructor<?> cons = cls.getDeclaredConstructor(Activity.class);
            // Uses the activity stored in KSDK, which KSDK.init sets before it calls this
            // factory's init.
            return cons.newInstance(KSDK.getInstance().getContext());
        }catch (Exception e)
        {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Registered under KSDK.TYPE_USER, which is how KUser finds its component.
     */
    private void loadDefaultComponentInfo()
    {
        supportedComponents.put(KSDK.TYPE_USER,"com.dranemex.helper.UserHandler");
    }

    /**
     * Reads attribute 0 as the class name and attribute 1 as the type number by position, not by
     * attribute name, so swapping the attribute order in the XML swaps the two values.
     */
    private void loadComponentInfo()
    {
        String xmlPath = "ksdk_plugin_config.xml";
        String xmlText = KTools.readFromAssets(xmlPath);
        Logger.i("plugin info:", xmlText);
        XmlPullParser parser = Xml.newPullParser();
        try
        {
            parser.setInput(new StringReader(xmlText));
            int eventType = parser.getEventType();
            while(eventType != XmlPullParser.END_DOCUMENT)
            {
                // getName is null for events that are not tags, which is why the comparison below
                // calls equals on the literal.
                String nodeName = parser.getName();
                switch (eventType)
                {
                    case XmlPullParser.START_TAG:
                    {
                        if("plugin".equals(nodeName))
                        {
                            String name = parser.getAttributeValue(0);
                            int plugin = Integer.parseInt(parser.getAttributeValue(1));
                            supportedComponents.put(plugin,name);
                            Log.i("ksdk_plugin"," plugin : " + plugin + " ; name : " + name);
                        }
                        break;
                    }
                    case XmlPullParser.END_TAG:
                    {
                        break;
                    }
                }
                eventType = parser.next();
            }
        } catch (XmlPullParserException e)
        {
            e.printStackTrace();
        } catch (IOException e)
        {
            e.printStackTrace();
        }
    }
}
