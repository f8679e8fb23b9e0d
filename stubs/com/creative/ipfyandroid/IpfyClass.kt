// Stand-in for Ipfy's address family choice (com.creative.ipfyandroid public-IP lookup library).
package com.creative.ipfyandroid

enum class IpfyClass { IPv4, IPv6, UniversalIP }
