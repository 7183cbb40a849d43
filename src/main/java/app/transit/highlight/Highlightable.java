package app.transit.highlight;

/**
 * A list row that shows it is being dragged.
 */
public interface Highlightable {
    void highlight();

    void clearHighlight();
}
