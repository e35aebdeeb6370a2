/*
 * Wraps one clan icon whose id fixes a ResourceLocation. Construction and every hash change
 * replace the current ThreadDownloadClanIcon with a new one, registered with the texture manager
 * under that location, and isLoaded and getTextureId delegate to it.
 */
package org.zalvetro.clantag.side.client.icon;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.util.ResourceLocation;

public class ClanIcon {
	private static final TextureManager TEXTURE_MANAGER = Minecraft.func_71410_x().func_110434_K();
	
	private final int id;
	private String hash;
	private final ResourceLocation resource;
	
	private ThreadDownloadClanIcon threadTextureDownload;
	
	public ClanIcon(int id, String hash) {
		this.id = id;
		this.hash = hash;
		
	    resource = new ResourceLocation("clantag:textures/clan-icons/" + id + ".png");
	    download();
	}
	
	public void setHash(String hash) {
		// Only a different hash starts a new download; an equal hash keeps the current texture.
		if (hash != this.hash && !this.hash.equals(hash)) {
			this.hash = hash;
			download();
		}
	}
	
	public boolean isLoaded() {
		return threadTextureDownload.isTextureUploaded();
	}
	
	public int getTextureId() {
		return threadTextureDownload.func_110552_b();
	}
	
	public void release() {
		if (threadTextureDownload != null) {
			threadTextureDownload.cancel();
			TEXTURE_MANAGER.func_147645_c(resource);
		}
	}
	
	private void download() {
		// The previous downloader is cancelled and unregistered first; on the first call there is
		// none.
		release();
		threadTextureDownload = new ThreadDownloadClanIcon(resource, id, hash);
	    Minecraft.func_71410_x().func_110434_K().func_110579_a(resource, threadTextureDownload);
	}
}
