/*
 * Feeds ResponseParser hand-built Places JSON: a search reply in which one result lacks required
 * keys, and details replies with a missing id or with optional fields missing or empty.
 */
package com.galnofen.gpsapp.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.galnofen.gpsapp.model.Model_NearByPlace;
import com.galnofen.gpsapp.model.Model_PlaceDetails;
import com.google.android.gms.maps.model.LatLng;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ResponseParserTest {

    /**
     * The JSON is written with single quotes, which are swapped for double quotes before parsing;
     * it holds the location, the icon and both ids that a result needs.
     */
    private static final String PLACE = "'geometry':{'location':{'lat':'51.5','lng':'-0.12'}},"
            + "'icon':'cafe.png','place_id':'p1','id':'i1'";

    @Test
    public void aResultMissingARequiredKeyEndsTheParse() throws Exception {
        // The second result has no icon and no id; the third is complete but comes after it.
        JSONObject search = new JSONObject(("{'results':[{'name':'Kept','formatted_address':'A',"
                + PLACE + "},{'name':'No icon','formatted_address':'B',"
                + "'geometry':{'location':{'lat':'51.5','lng':'-0.12'}},'place_id':'p2'},"
                + "{'name':'After','formatted_address':'C'," + PLACE + "}]}").replace('\'', '"'));
        List<Model_NearByPlace> found = ResponseParser.mParserTxtSearchResponse(
                new LatLng(51.5, -0.12), search);
        // Only the first result is kept: the bad one ends the parse, so the complete third result
        // is dropped as well.
        assertEquals(1, found.size());
        assertEquals("Kept", found.get(0).name);
        // The origin equals the place's location, so the distance is 0.
        assertEquals(0.0, found.get(0).distance, 0.0);

        // The id key is replaced before the quotes are swapped, because the pattern is written
        // with single quotes.
        JSONObject noId = new JSONObject(("{'result':{" + PLACE + "}}").replace("'id':'i1'", "'x':1")
                .replace('\'', '"'));
        assertTrue(ResponseParser.mParserPlaceDetail(1.5, noId).isEmpty());
    }

    @Test
    public void missingOrEmptyOptionalDetailsGetTheirDefaults() throws Exception {
        Model_PlaceDetails emptyRating = ResponseParser.mParserPlaceDetail(1.5, new JSONObject(
                ("{'result':{'rating':''," + PLACE + "}}").replace('\'', '"'))).get(0);
        assertEquals(0.0f, emptyRating.rating, 0.0f);
        assertEquals("No Name", emptyRating.name);
        assertEquals("No Address", emptyRating.formatted_address);
        assertEquals("Not available", emptyRating.formatted_phone_number);
        assertEquals("Not available", emptyRating.website);
        // The distance passed in is stored as it is.
        assertEquals(1.5, emptyRating.distance, 0.0);

        Model_PlaceDetails noRating = ResponseParser.mParserPlaceDetail(1.5, new JSONObject(
                ("{'result':{" + PLACE + "}}").replace('\'', '"'))).get(0);
        // A missing rating gives 0, just as an empty one does.
        assertEquals(0.0f, noRating.rating, 0.0f);
    }
}
