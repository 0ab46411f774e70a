/*
 * Reads a page's XML file, flattens the attributes of tags with a given name into one string list,
 * and looks values up in that list. GetXml builds the file name from path, the page number and
 * ".xml", then passes the opened stream to getComponentsFromStream. getValueFromName reads the
 * resulting list, which must keep name/value pairs in order with a marker pair after each tag.
 */
package com.example.xwchen.myapplicationmatrx;

import android.util.Xml;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

public class ReadPicXml {
    String path = "";


    public List<String> GetXml(int pagenum,String Name) {
        List<String> Component = null;
        path += Integer.toString(pagenum);
        path += ".xml";
        File xmlFile = new File(path);
        InputStream inputStream;
        try {
            inputStream = new FileInputStream(xmlFile);
            Component = getComponentsFromStream(inputStream,Name);
            inputStream.close();
        } catch (IOException e) {
            // A missing or unreadable file ends up here, leaving Component null.
            e.printStackTrace();
        }
        return Component;
    }

    // Collects the attributes of every tag called Name as alternating name/value
    // entries; each tag is closed by a "NAME_END"/"VALUE_END" pair.
    public List<String> getComponentsFromStream(InputStream is,String Name){
        XmlPullParser pullParser;
        List<String> Component = null;
        try {
            pullParser= Xml.newPullParser();
            pullParser.setInput(is,"UTF-8");
            int eventType=pullParser.getEventType();
            while(eventType !=XmlPullParser.END_DOCUMENT){
                String nodeName=pullParser.getName();
                switch (eventType){
                    case XmlPullParser.START_DOCUMENT:
                        // START_DOCUMENT is the first event, so the list exists before any tag
                        // adds to it.
                        Component = new ArrayList<>();
                        break;
                    case XmlPullParser.START_TAG:
                        if (Name.equals(nodeName)){
                            // For example, <item id="a" text="b"/> with Name "item" adds id, a,
                            // text, b, NAME_END, VALUE_END.
                            for(int i=0; i<pullParser.getAttributeCount(); i++){
                                String parameterName = pullParser.getAttributeName(i);
                                String parameterValue = pullParser.getAttributeValue(i);
                                Component.add(parameterName);
                                Component.add(parameterValue);
                            }

                            Component.add("NAME_END");
                            Component.add("VALUE_END");
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        break;
                }
                eventType=pullParser.next();
            }
        }catch (Exception e)
        {
            e.printStackTrace();
        }
        return Component;
    }

    // Finds the tag block containing an attribute value equal to comName and
    // returns the value of its attribute searchName that follows it.
    public String getValueFromName(List<String> Component, String comName, String searchName){
        // Stage 0 looks for a value equal to comName, and stage 1 checks the later attributes of
        // that tag against searchName.
        int stage = 0;
        for(int i=0;i<Component.size();i+=2) {
            String parameterName = Component.get(i);

            String parameterValue = Component.get(i + 1);

            // The marker pair resets the search, so a match never carries into the next tag.
            if (parameterName.equals("NAME_END")) {
                stage = 0;
            }

            if (stage == 0) {
                if (parameterValue.equals(comName)) {
                    stage++;
                }
                // For example, [id, btn1, text, OK, NAME_END, VALUE_END] with comName btn1 and
                // searchName text skips past id here and then returns OK.
                continue;
            }

            if (stage == 1) {
                if (parameterName.equals(searchName)) {
                    parameterValue = Component.get(i+1);
                   return parameterValue;
                }
            }

        }
        // Reached when no tag matches, or when the matched tag's later attributes lack searchName.
        return null;
    }
}
