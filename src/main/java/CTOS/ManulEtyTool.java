package CTOS;

class ManulEtyTool extends EMVTool {
}
