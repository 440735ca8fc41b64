package app.preferences;

/**
 * Declares no members, so a class can implement it without adding any code.
 */
public interface StorageBridge {
}
