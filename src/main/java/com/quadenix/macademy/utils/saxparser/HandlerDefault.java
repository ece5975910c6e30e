/*
 * Collects course structure from a manifest-style XML stream through SAX callbacks. startElement
 * records each item that has an identifierref into parallel vectors, and stores each resource's
 * identifier-to-href pair in a map. characters adds one title per recorded item. endDocument walks
 * the vectors by index and resolves each item's href through the resource map. The collected data
 * lives in public fields and accessors, which are read once parsing has finished.
 */
package com.quadenix.macademy.utils.saxparser;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;
import java.util.Vector;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class HandlerDefault extends DefaultHandler {
	
    //  class variables
    private String sIdentiFier;
    private String sIdentifierRef;
    private String sIdentiFierResource;
    private String sHref;
    /**
     * Set by an item that has an identifierref and cleared by the first title text after it. As a
     * result, titles of elements without a reference, and any later text chunks of the same title,
     * are not stored.
     */
    public boolean sIsItemRefTagAvailable = false;
	public HashMap<String, String> sItemHashMap = new HashMap<String, String>();
	public HashMap<String, String> sResourceHashMap = new HashMap<String, String>();
	public ArrayList<String> sChapterList = new ArrayList<String>();
	public Vector<Object> sTitleVector = new Vector<Object>();
	public Vector<Object> sScormLink = new Vector<Object>();
	public Vector<Object> sScormId = new Vector<Object>();
	public Vector<String> sRefVector = new Vector<String>();
	/**
	 * Index i here matches index i in sScormId and, if every referenced item has a title, in
	 * sTitleVector.
	 */
	public Vector<String> mIdentifierRefVector = new Vector<String>();
	// Boolean to represent status of nodes.
	private boolean isitem, isTitle, isresource;
	private int mCountTotalScos = 1;

	public HandlerDefault() {
		if (sTitleVector != null && !sTitleVector.isEmpty())
			sTitleVector.clear();
		if (sItemHashMap != null && !sItemHashMap.isEmpty())
			sItemHashMap.clear();
		if (sResourceHashMap != null && !sResourceHashMap.isEmpty())
			sResourceHashMap.clear();
	}

    @Override
    public void endDocument() throws SAXException {
        super.endDocument();
        Set<String> hashMapKeySet = sItemHashMap.keySet();
        Iterator<String> keySetIterator = hashMapKeySet.iterator();
        // Indexes sScormId by the title count and looks up each item's href through its
        // identifierref in sResourceHashMap.
        for (int i = 0; i < sTitleVector.size(); i++) {
			// Assumes the three vectors stay aligned, so that index i in each refers to the same
			// item.
			insertScormTrackingData((String) sScormId.get(i), sResourceHashMap
					.get(mIdentifierRefVector.get(i)), (String) sTitleVector.get(i));
        }
    }

	private void insertScormTrackingData(String scoId, String href, String title) {
		// Only writes the values to the log.
		Log.d("inserting data", scoId + "\n" + href + "\n" + title);
	}

    @Override
    public void characters(char ch[], int start, int length) throws SAXException {
        super.characters(ch, start, length);
        if (isTitle) {
            String content = new String(ch, start, length);
            // SAX may split one title across several calls; only the first chunk reaches
            // sTitleVector.
            content = getXMLString(content);
            if (sIsItemRefTagAvailable == true) {
            	sTitleVector.add(content);
                sIsItemRefTagAvailable = false;
            }
        }
    }

    /**
     * Order matters: &amp; is replaced first, so "&amp;lt;" ends up as "<".
     */
    private String getXMLString(String data) {

        // For example, "&amp;quot;" becomes "&quot;" here and then a double quote further down.
        data = data.replace("&amp;", "&");
        data = data.replace("&lt;", "<");
        data = data.replace("&gt;", ">");
        data = data.replace("&#039;", "'");
        data = data.replace("&#39;", "'");
        data = data.replace("&quot;", "\"");
        data = data.replace("&lt;", "<");
        data = data.replace("&nbsp;", " ");
        return data;
    }

    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException {
        super.endElement(uri, localName, qName);
        if (localName.equals("item")) {
            isitem = false;
        }

        if (localName.equals("title")) {
            isTitle = false;
        }
        if (localName.equals("resource")) {
            isresource = false;
        }
    }

    /**
     * Refills sChapterList with the identifierrefs in sItemHashMap, in map order, then returns the
     * resource hrefs in document order.
     */
    public Vector<Object> getCourseListVector() {
		if (sChapterList != null) {
			if (!sChapterList.isEmpty())
				sChapterList.clear();
			sChapterList.addAll(sItemHashMap.values());
		}
        return sScormLink;
    }


    public Vector<Object> getScormIdVector(){
        return sScormId;
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes
            attributes) throws SAXException {
        super.startElement(uri, localName, qName, attributes);

        if (localName.equals("item")) {

            isitem = true;
            // sIdentiFier is shared with the resource branch below; it holds whichever identifier
            // was read last.
            sIdentiFier = attributes.getValue("identifier");
            sIdentifierRef = attributes.getValue("identifierref");
			if (sIdentifierRef != null) {
				// Items without an identifierref are skipped entirely, so they get no index in the
				// parallel vectors.
				sItemHashMap.put(sIdentiFier, sIdentifierRef);
				sIsItemRefTagAvailable = true;
				mIdentifierRefVector.add(sIdentifierRef);
				sScormId.add(sIdentiFier);
			}
        }

        if (localName.equals("title")) {
            isTitle = true;
        }

        try {
            if (localName.equals("resource")) {
                isresource = true;
                sIdentiFier = attributes.getValue("identifier");
                sHref = attributes.getValue("href");
				// Keyed by resource identifier so endDocument can look up the href through an
				// item's identifierref. The href is null when the attribute is absent.
				sResourceHashMap.put(sIdentiFier, sHref);
				sScormLink.add(sHref);
            }
        } catch (NullPointerException e) {
            sResourceHashMap.put(sIdentiFier, "#");
		}

    }
}
