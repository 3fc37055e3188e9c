package net.runelite.rs.api;

/**
 * Stands in for the outside API interface that com.jaldevio.engine.task.Clock implements; nothing
 * calls a member of it.
 */
public interface RSClock {
}
