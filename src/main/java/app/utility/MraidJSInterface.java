package app.utility;

/** The MRAID bridge a preloaded ad's page reaches as "mraidJSInterface". */
public class MraidJSInterface {
}
