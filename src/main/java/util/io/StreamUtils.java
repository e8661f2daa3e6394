package util.io;

/**
 * Second name of {@link common.io.StreamUtils}; the methods are that class's.
 */
public class StreamUtils extends common.io.StreamUtils {
}
