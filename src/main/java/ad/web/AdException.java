/*
 * Checked exception that carries an ErrorType code fixed at construction.
 */
package ad.web;

public class AdException extends Exception {

    public final ErrorType code;

    public AdException(ErrorType code) {
        this.code = code;
    }

}
