// Stand-in for the PDF SDK's page scroll directions.
package com.pspdfkit.configuration.page;

public enum PageScrollDirection { HORIZONTAL, VERTICAL }
