package com.alvilin.portal.utils;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;

public class SessionHelper
{
    /**
     * Returns the value of the named cookie, or null when the request has none.
     */
    public static String getCookieValue(HttpServletRequest request, String name)
    {
        Cookie[] cookies = request.getCookies();
        if (cookies != null)
        {
            for (Cookie cookie : cookies)
            {
                if (name.equals(cookie.getName()))
                    return cookie.getValue();
            }
        }
        return null;
    }
} //SessionHelper
