// Stand-in for the B4X XUI Views utils module: main only runs its process globals, which hold nothing it uses.
package ralmerex.tracemate;

public class xuiviewsutils {
	public static String _process_globals() throws Exception {
		return "";
	}
}
