// Stand-in for BlurView's BlurAlgorithm (eightbitlab.com.blurview library).
package eightbitlab.com.blurview;

public interface BlurAlgorithm {
}
