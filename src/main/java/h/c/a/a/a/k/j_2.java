/*
 * Holds the last JSON that i_2 compared against, plus a final f_2 reference.
 */
package h.c.a.a.a.k;

import org.json.JSONObject;

public class j_2 implements e_2.b {
    public JSONObject a;
    public final f_2 b;

    public j_2(f_2 taskQueue){
        this.b = taskQueue;
    }
}
