package org.zalvetro.clantag.side.server;

import org.zalvetro.clantag.common.SidedLoader;

/**
 * The loader on a dedicated server. SidedLoader's pre-initialization creates the channel with the
 * base NetworkManager injected on this side; server code sends through its channel.
 */
public class SLoader extends SidedLoader {}
