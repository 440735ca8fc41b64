package ad.web;

/** Stand-in for the outside web and video ad SDK (not in the tree): the conversion-tracking parameters of a creative. */
public class ConversionItems {
    public int conversionTraceMode, campaignId, adMediaId;
    public String ctidQueryName = "ctid", amidQueryName = "amid", adidQueryName = "adid", cbQueryName = "cb", hzidQueryName = "hzid";
    public String shzi = "", ec = "";

    public int getConversionTraceMode() {
        return conversionTraceMode;
    }

    public String getCtidQueryName() {
        return ctidQueryName;
    }

    public String getAmidQueryName() {
        return amidQueryName;
    }

    public String getAdidQueryName() {
        return adidQueryName;
    }

    public String getCbQueryName() {
        return cbQueryName;
    }

    public String getHzidQueryName() {
        return hzidQueryName;
    }

    public String getShzi() {
        return shzi;
    }

    public int getCampaignId() {
        return campaignId;
    }

    public int getAdMediaId() {
        return adMediaId;
    }

    public String getEc() {
        return ec;
    }
}
