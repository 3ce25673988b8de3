// Stand-in for Ponder's PonderScene: what a storyboard wrote.
package net.createmod.ponder.foundation;

import java.util.*;

public class PonderScene { public String title; public final List<String> texts = new ArrayList<>(); public int ticks; }
