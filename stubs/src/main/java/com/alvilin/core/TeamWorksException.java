// Stand-in for the process server, which cannot be had here (see README).
package com.alvilin.core;

public class TeamWorksException extends Exception {
}
