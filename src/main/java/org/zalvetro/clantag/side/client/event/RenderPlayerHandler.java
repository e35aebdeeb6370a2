/*
 * Replaces the standard name tag over other players with a billboarded tag of its own. For each
 * player it reads an NBTClanTag stored under "clanTag" in the entity data and picks a visibility
 * range from the tag's relation. It then draws a background, the nickname and, when there is a
 * tag, a bold clan line and any loaded ClanManager icon, each first as a faint copy and then as an
 * opaque one. Every player event is cancelled, whether or not a tag gets drawn.
 */
package org.zalvetro.clantag.side.client.event;

import cpw.mods.fml.common.eventhandler.SubscribeEvent;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.renderer.OpenGlHelper;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTClanTag;
import net.minecraftforge.client.event.RenderLivingEvent;

import org.lwjgl.opengl.GL11;
import org.zalvetro.clantag.side.client.ClanManager;
import org.zalvetro.clantag.side.client.EnumRelation;
import org.zalvetro.clantag.side.client.icon.ClanIcon;

public class RenderPlayerHandler {
	
	/**
	 * Ranges are in blocks and are squared before being compared with the squared distance, so 64
	 * becomes 4096.
	 */
	public static float NAME_TAG_RANGE_FRIENDLY = 64.0f;
	public static float NAME_TAG_RANGE_ENEMY = 8.0f;
	
	private final Minecraft minecraft = Minecraft.func_71410_x();
	private final RenderManager renderManager = RenderManager.field_78727_a;

	@SubscribeEvent
	public void onRenderLiving(RenderLivingEvent.Specials.Pre event) {
		if (event.entity instanceof EntityPlayer) {
			EntityLivingBase entity = event.entity;
			
			// Fragments with alpha below 0.1 are discarded; the faint passes use alpha 32/255,
			// about 0.125, so they still get through.
			GL11.glAlphaFunc(GL11.GL_GEQUAL, 0.1F);
			if (isRenderable(entity)) {
				double posY = event.y + entity.field_70131_O + 0.5D;
				if (entity.func_70608_bn())
					posY = posY + 0.15D;
				float zoom = 1.6f;
				float scale = 0.016666668F * zoom;
				// Squared distance avoids a square root: an enemy 10 blocks away gives 100, which
				// is not below 64, so no tag is drawn.
				double distSq = entity.func_70068_e(renderManager.field_78734_h);
				
				// A missing tag yields null, which means a plain nickname that does not count as
				// friendly.
				NBTClanTag clanTag = (NBTClanTag)entity.getEntityData().func_74781_a("clanTag");
				
				boolean friendly = clanTag != null && (clanTag.getRelation() == EnumRelation.BROTHERHOOD || clanTag.getRelation() == EnumRelation.ALLY);
				float maxRange = friendly ? NAME_TAG_RANGE_FRIENDLY : NAME_TAG_RANGE_ENEMY;
				
				if (distSq < maxRange * maxRange) {
					FontRenderer fontrenderer = renderManager.func_78716_a();
					String nickname = entity.func_145748_c_().func_150254_d();
					int lengthName = fontrenderer.func_78256_a(nickname);
					
					GL11.glPushMatrix();
					// Turning the plane against the camera's yaw and pitch keeps it facing the
					// viewer; the negative x and y scale makes text read left to right with y
					// growing downward.
					GL11.glTranslatef((float) event.x, (float) posY, (float) event.z);
					GL11.glNormal3f(0.0F, 1.0F, 0.0F);
					GL11.glRotatef(-renderManager.field_78735_i, 0.0F, 1.0F, 0.0F);
					GL11.glRotatef(renderManager.field_78732_j, 1.0F, 0.0F, 0.0F);
					GL11.glScalef(-scale, -scale, scale);
					GL11.glDisable(GL11.GL_LIGHTING);
					
					// Friendly tags are visible through walls
					if (friendly) {
						// Both branches stop depth writes so the translucent background hides
						// nothing drawn after it; friendly tags also skip the depth test for the
						// faint pass.
						GL11.glDepthMask(false);
						GL11.glDisable(GL11.GL_DEPTH_TEST);
					} else {
						GL11.glDepthMask(false);
						GL11.glEnable(GL11.GL_DEPTH_TEST);
					}
					
					GL11.glEnable(GL11.GL_BLEND);
					OpenGlHelper.func_148821_a(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA, GL11.GL_ONE, GL11.GL_ZERO);
					
					Tessellator tessellator = Tessellator.field_78398_a;
					GL11.glDisable(GL11.GL_TEXTURE_2D);
					
					if (clanTag != null) {
						ClanIcon icon = ClanManager.getInstance().getIcon(clanTag.getIndex());
						// The section sign followed by "l" is the font renderer's bold formatting
						// code.
						String clanName = Character.toString('\u00a7') + "l[" + clanTag.getName() + "]";
						EnumRelation relation = clanTag.getRelation();
						
						int lengthClan = fontrenderer.func_78256_a(clanName);
						// The box is as wide as the wider line and two font lines tall, and its
						// bottom edge sits at y = 8, below the nickname row at 0.
						int formWidth = Math.max(lengthName, lengthClan);
						int formHeight = fontrenderer.field_78288_b * 2;
						int formPosX = -formWidth / 2;
						int formMaxY = 8;
						
						boolean showIcon = icon != null && icon.isLoaded();
						
						GL11.glColor4f(0.0F, 0.0F, 0.0F, 0.25F);
						// With an icon the box reaches 18 further left, making room for the
						// 16-wide icon at formPosX - 17; for formWidth 60 that gives x = -48 and
						// width 79, so the right edge stays at 31, as it does without an icon.
						drawRect(tessellator, formPosX - (showIcon ? 18 : 1), formMaxY - formHeight, formWidth + (showIcon ? 18 : 1) + 1, formHeight);
						GL11.glEnable(GL11.GL_TEXTURE_2D);
					
						// Each line is centred in the box: a 40-wide name in a 60-wide box starts
						// at -30 + 10 = -20.
						int posXClan = formPosX + (formWidth - lengthClan) / 2;
						int posXName = formPosX + (formWidth - lengthName) / 2;
						
						// Translucent pass first, then the opaque pass with depth writes
						drawString(fontrenderer, clanName, posXClan, -9, relation.red, relation.green, relation.blue, 32.0f / 255.0f);
						// 553648127 is 0x20FFFFFF, white at alpha 32, as faint as the clan line.
						drawString(fontrenderer, nickname, posXName, 0, 553648127);
						
						if (showIcon) {
							GL11.glColor4f(1.0F, 1.0F, 1.0F, 0.25F);
							drawIcon(tessellator, icon, formPosX - 17, formMaxY - formHeight + 1, 16);
						}
						
						// Depth testing comes back for the opaque pass, so through a wall only the
						// faint copy of a friendly tag shows.
						if (friendly)
							GL11.glEnable(GL11.GL_DEPTH_TEST);
						
						GL11.glDepthMask(true);
						
						drawString(fontrenderer, clanName, posXClan, -9, relation.red, relation.green, relation.blue, 1.0f);
						drawString(fontrenderer, nickname, posXName, 0, -1);
						if (showIcon) {
							GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
							drawIcon(tessellator, icon, formPosX - 17, formMaxY - formHeight + 1, 16);
						}
					} else {
						int formWidth = lengthName;
						int formHeight = fontrenderer.field_78288_b;
						int formPosX = -formWidth / 2;
						int formMaxY = 8;
						
						GL11.glColor4f(0.0F, 0.0F, 0.0F, 0.25F);
						drawRect(tessellator, formPosX - 1, formMaxY - formHeight, formWidth + 1, formHeight);
						GL11.glEnable(GL11.GL_TEXTURE_2D);
					
						drawString(fontrenderer, nickname, formPosX + (formWidth - lengthName) / 2, 0, 553648127);
						
						if (friendly)
							GL11.glEnable(GL11.GL_DEPTH_TEST);
						
						GL11.glDepthMask(true);
						
						drawString(fontrenderer, nickname, formPosX + (formWidth - lengthName) / 2, 0, -1);
					}
					
					// In both branches depth testing ends up enabled with depth writes on.
					GL11.glEnable(GL11.GL_LIGHTING);
					GL11.glDisable(GL11.GL_BLEND);
					GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
					GL11.glPopMatrix();
				}
			}
			// The event is cancelled for every player, including ones out of range or not
			// renderable.
			event.setCanceled(true);
		}
	}
	
	private void drawRect(Tessellator tessellator, int x, int y, int width, int height) {
		tessellator.func_78382_b();
		tessellator.func_78377_a(x, y, 0.0D);
		tessellator.func_78377_a(x, y + height, 0.0D);
		tessellator.func_78377_a(x + width, y + height, 0.0D);
		tessellator.func_78377_a(x + width, y, 0.0D);
		tessellator.func_78381_a();
	}
	
	/**
	 * Getting the texture id uploads any pending image first; UVs 0 to 1 cover the whole texture.
	 */
	private void drawIcon(Tessellator tessellator, ClanIcon icon, int x, int y, int size) {
		GL11.glBindTexture(GL11.GL_TEXTURE_2D, icon.getTextureId());
		tessellator.func_78382_b();
		tessellator.func_78374_a(x, y, 0.0D, 0, 0);
		tessellator.func_78374_a(x, y + size, 0.0D, 0, 1);
		tessellator.func_78374_a(x + size, y + size, 0.0D, 1, 1);
		tessellator.func_78374_a(x + size, y, 0.0D, 1, 0);
		tessellator.func_78381_a();
	}
	
	private void drawString(FontRenderer fontRenderer, String str, int x, int y, float red, float green, float blue, float alpha) {
		// Each float channel is scaled to 0–255 and masked to one byte of the ARGB int.
		drawString(fontRenderer, str, x, y, ((0xFF & (int)(alpha * 255.0F)) << 24) + ((0xFF & (int)(red * 255.0F)) << 16) + ((0xFF & (int)(green * 255.0F)) << 8) + ((0xFF & (int)(blue * 255.0F)) << 0));
	}
	
	private void drawString(FontRenderer fontRenderer, String str, int x, int y, int color) {
		fontRenderer.func_78276_b(str, x, y, color);
	}
    
    /**
     * The render manager's viewing entity never gets a tag.
     */
    private boolean isRenderable(EntityLivingBase entity) {
        return Minecraft.func_71382_s() && entity != renderManager.field_78734_h && !entity.func_98034_c(Minecraft.func_71410_x().field_71439_g) && entity.field_70153_n == null;
    }
}
