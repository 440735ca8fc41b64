/*
 * Empty initialize hook that the AdsManager constructor calls first.
 */
package ads;

public class AdsUtils {

    public static void initialize(){
    }

}
