package app.style;

/**
 * Style slot of AdConfig's icon, image and hot-area settings; nothing in the code sets or reads
 * a value of it yet.
 */
public class ImageStyle {
}
