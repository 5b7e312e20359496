package ralmerex.tracemate;

/**
 * The Starter module; it holds no process globals.
 */
public class starter {
/**
 * Nothing is set up here; it only returns an empty string.
 */
public static String  _process_globals() throws Exception{
return "";
}
}
