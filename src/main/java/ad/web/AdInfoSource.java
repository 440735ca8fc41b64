/*
 * Takes a JSON controller config and supplies an ad's media details, tracking items and a cache
 * file for each controller id.
 */
package ad.web;

import java.io.File;

import org.json.JSONObject;

public interface AdInfoSource {


    File getCacheFile(String controllerId);

    void setConfig(JSONObject adController);

    int getHeight();

    int getWidth();

    String getTitle();

    String getClickUrl();

    String getUrl();

    String getEndCardUrl();

    int getDuration();

    ConversionItems getTracking();


}
