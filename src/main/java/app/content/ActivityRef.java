/*
 * Marks an activity that ContentStore keeps in its listeners list, so refreshViews can rebuild its
 * tab pages when new content arrives.
 */
package app.content;

public interface ActivityRef {
}
