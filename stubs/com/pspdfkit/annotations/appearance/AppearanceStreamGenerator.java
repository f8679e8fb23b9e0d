// Stand-in for the PDF SDK's custom appearance-stream generator (no member is called).
package com.pspdfkit.annotations.appearance;

public interface AppearanceStreamGenerator {
}
