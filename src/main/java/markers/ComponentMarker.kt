package markers

/**
 * Marks a generated dependency component.
 */
interface ComponentMarker
