/*
 * An immutable pair of banner image and target package, set once in the constructor and only read
 * afterwards; neither value is checked.
 */
package videoplayer.hdvideos.allformatvideos.Localad.T2SMain_Activity;

/**
 * One slider banner: the image to show and the package whose store page a tap opens ("" for a
 * bundled banner, which opens nothing).
 */
public class SliderItem {

    private String img_url;
    private String packgname;

    public SliderItem(String img_url, String packgname) {
        this.img_url = img_url;
        this.packgname = packgname;
    }

    public String getImg_url() {
        return img_url;
    }

    public String getPackgname() {
        return packgname;
    }
}
