// Stand-in for the PDF SDK's audio encodings of sound annotations.
package com.pspdfkit.annotations.sound;

public enum AudioEncoding {
    RAW,
    SIGNED
}
