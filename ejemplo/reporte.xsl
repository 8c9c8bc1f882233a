<?xml version="1.0" encoding="UTF-8"?>
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform" xmlns:fo="http://www.w3.org/1999/XSL/Format">
  <xsl:template match="/reporte">
    <fo:root>
      <fo:layout-master-set>
        <fo:simple-page-master master-name="pagina" page-height="29.7cm" page-width="21cm" margin="2cm">
          <fo:region-body/>
        </fo:simple-page-master>
      </fo:layout-master-set>
      <fo:page-sequence master-reference="pagina">
        <fo:flow flow-name="xsl-region-body">
          <fo:block font-size="16pt"><xsl:value-of select="titulo"/></fo:block>
          <xsl:for-each select="linea"><fo:block><xsl:value-of select="."/></fo:block></xsl:for-each>
        </fo:flow>
      </fo:page-sequence>
    </fo:root>
  </xsl:template>
</xsl:stylesheet>
