// Stand-in for the PDF SDK's page scroll modes.
package com.pspdfkit.configuration.page;

public enum PageScrollMode { PER_PAGE, CONTINUOUS }
