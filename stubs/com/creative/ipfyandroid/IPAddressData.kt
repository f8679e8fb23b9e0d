// Stand-in for Ipfy's address result (com.creative.ipfyandroid public-IP lookup library).
package com.creative.ipfyandroid

data class IPAddressData(val currentIpAddress: String?)
