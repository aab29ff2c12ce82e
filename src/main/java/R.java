/**
 * Declares no members, so nothing can be looked up through this class.
 */
public class R { }
