/*
 * Builds the JSON parameters of a request: it starts from the collector's parameters, or from an
 * empty object when there is no collector, and sets the named flag to true in it.
 */
package h.b.a.a.m;

import com.hyprmx.android.sdk.model.ParameterCollectorIf;

import org.json.JSONException;
import org.json.JSONObject;

/** The collector's parameters with one named flag added. */
public class QueryParameters {
    public final ParameterCollectorIf collector;
    public final NamedParameter parameter;

    public QueryParameters(ParameterCollectorIf collector, NamedParameter parameter) {
        this.collector = collector;
        this.parameter = parameter;
    }

    public JSONObject getParameters() {
        JSONObject parameters = collector == null ? new JSONObject() : collector.getParameters();
        try {
            // A failure to add the flag is ignored, so the parameters are still returned, only
            // without the flag.
            parameters.put(parameter.name, true);
        } catch (JSONException ignored) {
        }
        return parameters;
    }
}
